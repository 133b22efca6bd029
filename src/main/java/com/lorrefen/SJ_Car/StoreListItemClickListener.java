/*
 * Returns the tapped store to the caller: the StoreInfo at the clicked position goes into a
 * RESULT_OK intent as pre_store, and the cast throws if it is not Serializable, before the
 * activity exits.
 */
package com.lorrefen.SJ_Car;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

class StoreListItemClickListener implements AdapterView.OnItemClickListener 
{
    final StoreListActivity activity;

    StoreListItemClickListener(StoreListActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) 
    {
        Intent intent = new Intent();
        intent.putExtra("pre_store", (Serializable) activity.stores.get(position));
        activity.setResult(Activity.RESULT_OK, intent);
        activity.exit();
    }
}

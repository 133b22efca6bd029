/*
 * Opens StoreDetailsActivity for the tapped store, reaching the activity through the handler that
 * created this listener. store_id and juli carry the store's id and the distance set during
 * geocoding, and a store whose lookup failed keeps its earlier distance.
 */
package com.lorrefen.SJ_Car;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class StoresItemClickListener implements AdapterView.OnItemClickListener 
{
    final StoresMessageHandler handler;

    StoresItemClickListener(StoresMessageHandler handler)
    {
        this.handler = handler;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) 
    {
        Intent intent = new Intent(handler.activity, StoreDetailsActivity.class);
        intent.putExtra("store_id", (handler.activity.stores.get(position)).getId());
        intent.putExtra("juli", (handler.activity.stores.get(position)).getDistance());
        handler.activity.startActivity(intent);
    }
}

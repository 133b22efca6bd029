/*
 * Opens StoreDetailsActivity for the store captured at construction, passing its id as store_id
 * and its distance as juli; each instance is bound to one store.
 */
package com.lorrefen.SJ_Car;

import android.content.Intent;
import android.view.View;

import app.model.StoreInfo;

class StoreListDetailClickListener implements View.OnClickListener 
{
    private final StoreInfo store;
    final StoreListActivity activity;

    StoreListDetailClickListener(StoreListActivity activity, StoreInfo store) 
    {
        this.activity = activity;
        this.store = store;
    }

    @Override
    public void onClick(View v) 
    {
        Intent intent = new Intent(activity, StoreDetailsActivity.class);
        intent.putExtra("store_id", store.getId());
        intent.putExtra("juli", store.getDistance());
        activity.startActivity(intent);
    }
}

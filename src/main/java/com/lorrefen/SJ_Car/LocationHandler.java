/*
 * Applies store-list results to HZMDActivity on the thread that created it, since the no-argument
 * Handler constructor binds to that thread's looper. Code 1 keeps the list, shows it in shopGrid
 * via a HotelListAdapter and wires taps to HzmdItemClickListener. Code 404 swaps the content
 * layout for the error layout.
 */
package com.lorrefen.SJ_Car;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.util.ArrayList;

import adapter.HotelListAdapter;

// 门店列表 (LoadShopsThread 的结果)
class LocationHandler extends Handler {

    final HZMDActivity activity;

    LocationHandler(HZMDActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                activity.shopList = (ArrayList) msg.obj;
                activity.shopAdapter = new HotelListAdapter(activity, activity.shopList);
                activity.shopGrid.setAdapter(activity.shopAdapter);
                activity.shopGrid.setOnItemClickListener(new HzmdItemClickListener(activity));
                break;

            case 404:
                activity.contentLayout.setVisibility(View.GONE);
                activity.errorLayout.setVisibility(View.VISIBLE);
                break;
        }
    }
}

/*
 * Receives the shop list for the shop-list screen. Message 1 stores the list. If the list is
 * empty, only the no-shop layout is shown; otherwise a ShopListAdapter and an item-click listener
 * are attached. Message 404 swaps the content for the error layout.
 */
package com.lorrefen.SJ_Car;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.util.ArrayList;

import adapter.ShopListAdapter;

// 门店列表; 没有门店时显示"暂无门店"
class ShopListHandler extends Handler {

    final HzmdLbActivity activity;

    ShopListHandler(HzmdLbActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                activity.shopList = (ArrayList) msg.obj;
                if (activity.shopList.isEmpty()) {
                    activity.lbLayout.setVisibility(View.GONE);
                    activity.zwLayout.setVisibility(View.VISIBLE);
                } else {
                    // In the empty case no adapter or click listener is set, so the list view
                    // keeps whatever it had before.
                    activity.shopAdapter = new ShopListAdapter(activity, activity.shopList);
                    activity.listView.setAdapter(activity.shopAdapter);
                    activity.listView.setOnItemClickListener(new LbItemClickListener(activity));
                }
                break;

            case 404:
                activity.contentLayout.setVisibility(View.GONE);
                activity.errorLayout.setVisibility(View.VISIBLE);
                break;
        }
    }
}

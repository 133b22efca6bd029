/*
 * Receives a shop's service items. Message 1 installs a new SubItemAdapter over the list and
 * toggles the empty view. Message 404 hides the service list area and shows the error view.
 */
package com.lorrefen.SJ_Car;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.util.ArrayList;

import adapter.SubItemAdapter;

// 门店的服务项目: 可加减数量的列表, 没有项目时显示 emptyLayout
class ShopHandler extends Handler {

    final HzmdMdActivity activity;

    ShopHandler(HzmdMdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // msg.obj must be a non-null ArrayList. An empty list still gets an adapter, and
                // emptyLayout is shown.
                activity.items = (ArrayList) msg.obj;
                activity.subItemAdapter = new SubItemAdapter(activity, activity.items, activity.priceText);
                activity.subItemList.setAdapter(activity.subItemAdapter);
                activity.emptyLayout.setVisibility(activity.items.isEmpty() ? View.VISIBLE : View.GONE);
                break;

            case 404:
                activity.serviceListLayout.setVisibility(View.GONE);
                activity.errorLayout.setVisibility(View.VISIBLE);
                break;
        }
    }
}

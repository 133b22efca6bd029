/*
 * Shows the sale listing loader's results on the handler's thread. what 404 hides the content for
 * the error layout, and what 2 or an empty list shows the empty text instead of the list. A
 * non-empty list gets a new FlashSaleAdapter and a click listener.
 */
package com.lorrefen.SJ_Car;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.util.ArrayList;

import adapter.FlashSaleAdapter;
import app.model.FifteenValueRecord;

class CxzqHandler extends Handler {

    final CXZQActivity activity;

    CxzqHandler(CXZQActivity activity) {
        this.activity = activity;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void handleMessage(Message msg) {
        switch (msg.what) {

            case 404:
                activity.contentLayout.setVisibility(View.GONE);
                activity.errorLayout.setVisibility(View.VISIBLE);
                break;

            case 2:
                activity.zsTextView.setVisibility(View.VISIBLE);
                activity.listView.setVisibility(View.GONE);
                break;

            case 1:
                activity.items = (ArrayList<FifteenValueRecord>) msg.obj;
                if (activity.items.size() == 0) {
                    activity.zsTextView.setVisibility(View.VISIBLE);
                    activity.listView.setVisibility(View.GONE);
                } else {
                    activity.adapter = new FlashSaleAdapter(activity, activity.items);
                    activity.listView.setAdapter(activity.adapter);
                    activity.listView.setOnItemClickListener(new CxzqItemClickListener(this));
                }
                break;

            default:
                break;
        }
        // Reached after every branch, including 404, 2 and unknown codes, so a refresh started by
        // pulling always gets ended here.
        activity.listView.onRefreshComplete(); // 数据加载完成后，一定要调用这个方法，否则上拉和下拉刷新功能无效
    }
}

/*
 * Handles the fetch thread's messages on the fragment's handler thread. what=2 swaps the list for
 * the empty layout, what=1 takes the [orders, goods] pair and puts an OrderListAdapter over both
 * lists, and any other code is ignored.
 */
package com.lorrefen.SJ_Car.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import adapter.OrderListAdapter;

import java.util.ArrayList;

class AllOrderHandler extends Handler {
    final AllOrderFragment fragment;

    AllOrderHandler(AllOrderFragment allorderfragment) {
        fragment = allorderfragment;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what){
            case 2:
                fragment.emptyLayout.setVisibility(View.VISIBLE);
                fragment.listView.setVisibility(View.GONE);
                return;
            case 1:
                fragment.results = (ArrayList) message.obj;
                // An empty order list still reaches the adapter; only a null payload shows the
                // empty layout.
                if(fragment.results == null){
                    fragment.emptyLayout.setVisibility(View.VISIBLE);
                    fragment.listView.setVisibility(View.GONE);
                    return;
                }
                fragment.orderList = (ArrayList) fragment.results.get(0);
                fragment.goodsList = (ArrayList) fragment.results.get(1);
                fragment.adapter = new OrderListAdapter(fragment.getActivity(), fragment.orderList, fragment.goodsList);
                fragment.listView.setAdapter(fragment.adapter);
                return;
            default:
                return;
        }
    }
}

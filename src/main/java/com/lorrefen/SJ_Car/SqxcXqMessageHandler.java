/*
 * Applies the result codes that SqxcXqSiteItemsThread posts to the activity's panels: 1 shows the
 * content panel with a list built from the message's records, 2 swaps it for the empty panel, and
 * 404 swaps it for the error panel; any other code does nothing.
 */
package com.lorrefen.SJ_Car;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import adapter.TextListAdapter;

import java.util.ArrayList;

class SqxcXqMessageHandler extends Handler 
{
    final SqxcXqActivity activity;

    SqxcXqMessageHandler(SqxcXqActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) 
    {
        switch (msg.what) 
        {
        case 1:
            activity.contentPanel.setVisibility(View.VISIBLE);
            // msg.obj is the same list the worker already stored in activity.itemList, so this
            // assignment points at it again before a new adapter wraps it.
            activity.itemList = (ArrayList) msg.obj;
            activity.listAdapter = new TextListAdapter(activity, activity.itemList);
            activity.listView.setAdapter(activity.listAdapter);
            break;
        case 2:
            activity.contentPanel.setVisibility(View.GONE);
            activity.emptyPanel.setVisibility(View.VISIBLE);
            break;
        case 404:
            activity.contentPanel.setVisibility(View.GONE);
            activity.errorPanel.setVisibility(View.VISIBLE);
            break;
        }
    }
}

/*
 * Handles the series-list load for CxzzXileiActivity: 404 shows the error layout, 1 builds the
 * list, and any other code is ignored.
 */
package com.lorrefen.SJ_Car;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.util.ArrayList;

import adapter.XileiAdapter;

class XileiHandler extends Handler {

    final CxzzXileiActivity activity;

    XileiHandler(CxzzXileiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 404:
                activity.errorLayout.setVisibility(View.VISIBLE);
                break;

            case 1:
                // The adapter is kept on the activity because XileiItemClickListener reads items
                // back from it; msg.obj must be an ArrayList.
                activity.xileiAdapter = new XileiAdapter(activity, (ArrayList) msg.obj);
                activity.listView.setAdapter(activity.xileiAdapter);
                activity.listView.setOnItemClickListener(new XileiItemClickListener(activity));
                break;
        }
    }
}

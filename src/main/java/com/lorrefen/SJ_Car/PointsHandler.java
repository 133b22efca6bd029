/*
 * Binds points results to MyJifenActivity. Code 1 stores the list from msg.obj and shows it
 * through a new PointsListAdapter. Code 2 shows jifenLayout1 in place of jifenLayout.
 */
package com.lorrefen.SJ_Car;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.util.ArrayList;

import adapter.PointsListAdapter;

class PointsHandler extends Handler {

    final MyJifenActivity activity;

    PointsHandler(MyJifenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case 1:
            // The raw cast is unchecked, so msg.obj must hold a list of the element type
            // PointsListAdapter expects.
            activity.jifenList = (ArrayList) msg.obj;
            activity.adapter = new PointsListAdapter(activity, activity.jifenList);
            activity.jifenListView.setAdapter(activity.adapter);

            break;
        case 2:
            activity.jifenLayout1.setVisibility(View.VISIBLE);
            activity.jifenLayout.setVisibility(View.GONE);
            break;
        default:
            break;
        }
    }
}

/*
 * Handles the model-list load for CxzzXinghaoActivity: 404 shows the error layout, 1 installs a
 * ModelListAdapter over msg.obj with the item listener, and any other code is ignored.
 */
package com.lorrefen.SJ_Car;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.util.ArrayList;

import adapter.ModelListAdapter;

class XinghaoHandler extends Handler {

    final CxzzXinghaoActivity activity;

    XinghaoHandler(CxzzXinghaoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 404:
                activity.errorLayout.setVisibility(View.VISIBLE);
                break;

            case 1:
                // The adapter is kept on the activity because XinghaoItemClickListener reads the
                // tapped model back from it.
                activity.adapter = new ModelListAdapter(activity, (ArrayList) msg.obj);
                activity.listView.setAdapter(activity.adapter);
                activity.listView.setOnItemClickListener(new XinghaoItemClickListener(activity));
                break;
        }
    }
}

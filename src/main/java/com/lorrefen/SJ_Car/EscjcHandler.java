/*
 * Main-thread handler that updates the inspection option screen by message code. Code 1 carries
 * the option list and builds its adapter, 2 shows the empty layout, and 404 shows the error
 * layout. Other codes are ignored.
 */
package com.lorrefen.SJ_Car;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.util.ArrayList;

class EscjcHandler extends Handler {

    final ESCJCActivity activity;

    EscjcHandler(ESCJCActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // msg.obj must be an ArrayList. It replaces activity.options, which
                // ConfirmClickListener later indexes with selectedIndex.
                activity.options = (ArrayList) msg.obj;
                // activity.new is needed because OptionAdapter is an inner class of ESCJCActivity.
                activity.optionAdapter = activity.new OptionAdapter(activity, activity.options,
                        activity.titleView, "item_escjc");
                activity.optionList.setAdapter(activity.optionAdapter);
                activity.contentLayout.setVisibility(View.VISIBLE);
                break;

            case 2:
                activity.emptyLayout.setVisibility(View.VISIBLE);
                break;

            case 404:
                activity.errorLayout.setVisibility(View.VISIBLE);
                break;
        }
    }
}

/*
 * Fills QBPJActivity's list when a message with what 1 carries a non-empty list, building a new
 * OrderRecordAdapter each time. Every other message only shows the empty text.
 */
package com.lorrefen.SJ_Car;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.util.ArrayList;

import adapter.OrderRecordAdapter;

// 有评价时显示列表, 没有或失败时显示"暂无评价"
class QbpjHandler extends Handler {

    final QBPJActivity activity;

    QbpjHandler(QBPJActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // what is checked first, so obj is cast only for what 1; a 404 message carries no obj.
        if (msg.what == 1 && !((ArrayList) msg.obj).isEmpty()) {
            activity.items = (ArrayList) msg.obj;
            activity.listAdapter = new OrderRecordAdapter(activity, activity.items);
            activity.listView.setAdapter(activity.listAdapter);
            activity.emptyText.setVisibility(View.GONE);
        } else {
            activity.emptyText.setVisibility(View.VISIBLE);
        }
    }
}

/*
 * Applies evaluation page results on the handler's thread. Message 1 replaces the list and builds
 * a new adapter, message 2 appends a further page to it, and 404 only ends the pull-to-refresh
 * state. Each of the three codes calls onRefreshComplete, so the refresh indicator stops whichever
 * way the request ended.
 */
package com.lorrefen.SJ_Car;

import android.os.Handler;
import android.os.Message;

import adapter.OrderRecordAdapter;

import java.util.ArrayList;

class EvaluationHandler extends Handler {
    final EvaluationActivity activity;

    EvaluationHandler(EvaluationActivity evaluationActivity) {
        super();
        this.activity = evaluationActivity;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 1: {
                this.activity.items = (ArrayList) message.obj;
                this.activity.adapter = (new OrderRecordAdapter(this.activity, this.activity.items));
                this.activity.evaluationList.setAdapter(this.activity.adapter);
                this.activity.evaluationList.onRefreshComplete();
                return;
            }
            case 404: {
                this.activity.evaluationList.onRefreshComplete();
                return;
            }
            case 2: {
                // next page: append to the current list
                ArrayList moreItems = (ArrayList) message.obj;
                // Needs a message 1 to have arrived first, since items and adapter are created
                // there.
                this.activity.items.addAll(moreItems);
                this.activity.adapter.notifyDataSetChanged();
                this.activity.evaluationList.onRefreshComplete();
            }
        }
    }
}

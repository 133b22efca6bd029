/*
 * Fills the after-sales list when a message with code 1 arrives; other codes are ignored, and
 * msg.obj must hold the ArrayList to show. The item click listener is given this handler, not the
 * activity.
 */
package com.lorrefen.SJ_Car;

import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;

// 接收请求得到的数据
class AfterSalesHandler extends Handler {
    final AfterSalesActivity activity;

	AfterSalesHandler(AfterSalesActivity act) {
		activity = act;
	}

	@Override
	public void handleMessage(Message msg) {
		switch(msg.what) {
		case 1:
			activity.list = (ArrayList)msg.obj;
			
			activity.adapter = new AfterSalesAdapter(activity, activity.list);
			activity.listView.setAdapter(activity.adapter);
			activity.listView.setOnItemClickListener(new AfterSalesItemClickListener(this));
			break;
		}
	}
}

/*
 * Applies the results that CheckBillThread posts for MyJcdActivity. Code 1 carries the parsed
 * CarInspectionData list, which is stored on the activity, wrapped in a new adapter and bound to
 * the list view together with a listener that opens the detail screen. Code 2 shows jcdLayout in
 * place of the list container.
 */
package com.lorrefen.SJ_Car;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.util.ArrayList;

import adapter.CheckBillListAdapter;
import app.model.CarInspectionData;

/**
 * <p>
 * Description：查验单消息处理类
 * </p>
 */
class CheckBillHandler extends Handler {

    final MyJcdActivity activity;

    CheckBillHandler(MyJcdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        // 查询到结果
        case 1:
            activity.jcdList = (ArrayList<CarInspectionData>) msg.obj;
            activity.adapter = new CheckBillListAdapter(activity, activity.jcdList);
            activity.jcdListView.setAdapter(activity.adapter);
            activity.jcdListView.setOnItemClickListener(new CheckBillItemClickListener(this));
            break;
        case 2:
            activity.jcdLayout.setVisibility(View.VISIBLE);
            activity.jcdContainer.setVisibility(View.GONE);
            break;
        default:
            break;
        }
    }
}

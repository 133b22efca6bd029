/*
 * Applies worker results to MyEActivity on the handler's thread. Code 11 stores and shows the
 * balance from PersonInfoThread and then starts loadDetails. Code 1 binds the record list from
 * EvalueRecordThread, and code 404 swaps in secondLayout.
 */
package com.lorrefen.SJ_Car;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.util.ArrayList;

import adapter.RecordListAdapter;
import com.lorrefen.SJ_Car.EvalueRecordBean;

/**
 * <p>
 * Description：E币信息消息处理类
 * </p>
 */
class EvalueHandler extends Handler {

    final MyEActivity activity;

    EvalueHandler(MyEActivity activity) {
        this.activity = activity;
    }

    // 在主线程中处理从子线程发送过来的消息
    @Override
    public void handleMessage(Message msg) {
        // The content layout is made visible for every message first, so case 404 must hide it
        // again; code 2 from EvalueRecordThread gets only this step.
        activity.contentLayout.setVisibility(View.VISIBLE);
        switch (msg.what) {
        case 1:
            activity.valueText.setText(activity.userInfo.get("evalue") + "元");
            activity.items = (ArrayList<EvalueRecordBean>) msg.obj;
            activity.adapter = new RecordListAdapter(activity, activity.items);
            activity.listView.setAdapter(activity.adapter);
            break;
        // 个人中心数据加载以后的数据设置
        case 11:
            activity.userInfo.put("evalue", msg.obj);
            activity.valueText.setText((String) msg.obj + "元");
            activity.loadDetails();
            break;
        case 404:
            activity.contentLayout.setVisibility(View.GONE);
            activity.secondLayout.setVisibility(View.VISIBLE);
            break;
        default:
            break;
        }
    }
}

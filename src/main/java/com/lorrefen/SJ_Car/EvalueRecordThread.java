/*
 * Loads the user's balance records on a worker thread from the evalue_record endpoint through the
 * activity's httpHelper and reports to EvalueHandler. Each "return" element becomes an
 * EvalueRecordBean, with its six string fields copied one to one, and the list is sent as code 1.
 * A response other than 1 sends code 2. A null reply or any exception, including a missing field,
 * sends 404.
 */
package com.lorrefen.SJ_Car;

import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import com.lorrefen.SJ_Car.EvalueRecordBean;
import com.lorrefen.SJ_Car.dialog.LoadingDialogManager;

/**
 * <p>
 * Description：电子币记录加载
 * </p>
 */
class EvalueRecordThread extends Thread {

    final MyEActivity activity;

    private final Map<String, String> params;

    EvalueRecordThread(MyEActivity activity, Map<String, String> params) {
        this.activity = activity;
        this.params = params;
    }

    @Override
    public void run() {
        // Gives the thread a Looper; the finally block quits it before calling loop, so loop
        // returns at once and the thread ends.
        Looper.prepare();
        try {
            String responseStr = activity.httpHelper.request(
                    "http://www.carshop.example/index.php/appService/evalue_record",
                    params, activity);
            if (responseStr != null) {
                // 解析josn
                JSONObject parser = new JSONObject(responseStr);
                int response = parser.getInt("response");
                if (1 == response) {
                    parser = new JSONObject(responseStr);
                    JSONArray array = parser.getJSONArray("return");
                    // A fresh list replaces activity.items on this worker thread before the
                    // handler receives the same reference as msg.obj.
                    activity.items = new ArrayList<EvalueRecordBean>();

                    for (int i = 0; i < array.length(); i++) {
                        EvalueRecordBean item = new EvalueRecordBean();
                        JSONObject tempObj = (JSONObject) array.opt(i);
                        item.setId(tempObj.getString("id"));
                        item.setUid(tempObj.getString("uid"));
                        item.setOrderSn(tempObj.getString("order_sn"));
                        item.setAmount(tempObj.getString("amount"));
                        item.setCreateTime(tempObj.getString("create_time"));
                        item.setStatus(tempObj.getString("status"));
                        activity.items.add(item);
                    }
                    Message itemsData = activity.handler.obtainMessage();
                    itemsData.what = 1;
                    itemsData.obj = activity.items;
                    activity.handler.sendMessage(itemsData);
                } else {
                    // Code 2 has no case in EvalueHandler, so all it does there is make the
                    // content layout visible.
                    Message noEvalueRecord = activity.handler.obtainMessage();
                    noEvalueRecord.what = 2;
                    activity.handler.sendMessage(noEvalueRecord);
                }
            } else {
                Message requestError = activity.handler.obtainMessage();
                requestError.what = 404;
                activity.handler.sendMessage(requestError);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Message parseError = activity.handler.obtainMessage();
            parseError.what = 404;
            activity.handler.sendMessage(parseError);
        } finally {
            // The dialog is dismissed whether the load succeeded, failed or threw.
            LoadingDialogManager.getInstance().dismissLoading();
            Looper.myLooper().quit();
            Looper.loop();
        }
    }
}

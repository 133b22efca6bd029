/*
 * Submits the store evaluation on a worker thread through the sub_store_eva endpoint and sends
 * code 1 to workerHandler only when response is 1. This is the same bare success code
 * ProductEvaluateThread sends, so the handler receives nothing that tells the two apart. Failures
 * send nothing.
 */
package com.lorrefen.SJ_Car;

import android.os.Looper;
import android.os.Message;

import java.util.Map;

import org.json.JSONObject;

/**
 * <p>
 * Description：门店评价提交
 * </p>
 */
class StoreEvaluateThread extends Thread {

    final MyDdQpjActivity activity;

    private final Map<String, String> params;

    StoreEvaluateThread(MyDdQpjActivity activity, Map<String, String> params) {
        this.activity = activity;
        this.params = params;
    }

    @Override
    public void run() {
        Looper.prepare();
        try {
            String responseStr = activity.httpHelper.request(
                    "http://www.carshop.example/index.php/appService/sub_store_eva",
                    params, activity);
            if (responseStr != null) {
                // 解析josn
                JSONObject parser = new JSONObject(responseStr);
                int response = parser.getInt("response");
                if (1 == response) {
                    Message responseMessage = activity.workerHandler.obtainMessage();
                    responseMessage.what = 1;
                    activity.workerHandler.sendMessage(responseMessage);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // quit discards anything still queued, then loop returns immediately and the thread
            // finishes.
            Looper.myLooper().quit();
            Looper.loop();
        }
    }
}

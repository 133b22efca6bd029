/*
 * Fetches the car brand list on a worker thread and reports the result to the activity's handler.
 * It sends what 1 with the parsed CarBrandItem list, also stored in activity.modelList before
 * sending. It sends what 404 when the reply is null, the response code is not 1, or any step
 * throws. Whatever the outcome, the finally block hides the shared loading dialog and ends this
 * thread's looper.
 */
package com.lorrefen.SJ_Car;

import android.os.Looper;
import android.os.Message;

import com.lorrefen.SJ_Car.dialog.LoadingDialogManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import com.lorrefen.SJ_Car.CarBrandItem;

class CarBrandLoadThread extends Thread {

    final CarModelsActivity activity;

    CarBrandLoadThread(CarModelsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Gives this worker thread a Looper, so any Handler or Toast created by code running here
        // has one to attach to.
        Looper.prepare();
        try {
            try {
                Map<String, String> params = new HashMap<String, String>();
                String s = activity.helper.request("http://www.carshop.example/index.php/appService/getBrand", params, activity);

                if (s != null) {
                    // The JSON text is parsed twice, once for the status code and once for the
                    // array; a missing key throws JSONException and ends in the 404 message below.
                    int response = new JSONObject(s).getInt("response");
                    if (1 == response) {
                        JSONArray jsonArray = new JSONObject(s).getJSONArray("return");
                        activity.modelList = new ArrayList<CarBrandItem>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            CarBrandItem item = new CarBrandItem();
                            // Each element is cast to JSONObject, and any element lacking one of
                            // the six keys throws, which drops the whole list and reports 404.
                            JSONObject json = (JSONObject) jsonArray.opt(i);
                            item.setId(json.getString("id"));
                            item.setName(json.getString("name"));
                            item.setPicPath(json.getString("pic"));
                            item.setSort(json.getString("sort"));
                            item.setLetter(json.getString("letter"));
                            item.setGrade(json.getString("grade"));
                            activity.modelList.add(item);
                        }
                        // obtainMessage takes a pooled Message bound to the activity's handler, so
                        // handleMessage runs on that handler's thread, not this one.
                        Message m = activity.handler.obtainMessage();
                        m.what = 1;
                        m.obj = activity.modelList;
                        activity.handler.sendMessage(m);
                    } else {
                        Message m = activity.handler.obtainMessage();
                        m.what = 404;
                        activity.handler.sendMessage(m);
                    }
                } else {
                    Message m = activity.handler.obtainMessage();
                    m.what = 404;
                    activity.handler.sendMessage(m);
                }
            } catch (Exception e) {
                e.printStackTrace();
                Message m = activity.handler.obtainMessage();
                m.what = 404;
                activity.handler.sendMessage(m);
            }
        } finally {
            LoadingDialogManager.getInstance().dismissLoading();// 刷新完成后，取消Loading提示
            // quit is requested before loop, so loop returns at once instead of blocking, and the
            // thread can finish.
            Looper.myLooper().quit();
            Looper.loop();
        }

    }
}

/*
 * Fetches the models of a series for CarModelsActivity off the UI thread. It posts message 3 with
 * the parsed list, or 404 on a null reply or any exception. Its static parseModels is also used by
 * LoadCarModelsThread, so both callers get the same ExtraInfo shape.
 */
package com.lorrefen.SJ_Car;

import android.os.Message;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.model.ExtraInfo;

/**
 * 按车系加载车型列表
 */
class ModelLoadThread extends Thread {

    final CarModelsActivity activity;
    private final Map params;

    ModelLoadThread(CarModelsActivity activity, Map params) {
        this.activity = activity;
        this.params = params;
    }

    @Override
    public void run() {
        try {
            String s = activity.helper.request("http://www.carshop.example/index.php/appService/get_models", params, activity);
            if (s != null) {
                JSONObject json = new JSONObject(s);
                if (1 == json.getInt("response")) {
                    Message m = activity.handler.obtainMessage();
                    m.what = 3;
                    m.obj = parseModels(json.getJSONArray("return"));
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
    }

    /** get_models 的车型列表 (车型名在 fourth 中) */
    static ArrayList<ExtraInfo> parseModels(JSONArray jsonArray) throws JSONException {
        // Builds one ExtraInfo per array entry in order, so list positions match the reply. An
        // empty array yields an empty list. A missing key throws JSONException to the caller, and
        // both run methods turn that into 404.
        ArrayList<ExtraInfo> models = new ArrayList<ExtraInfo>();
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject item = (JSONObject) jsonArray.opt(i);
            ExtraInfo model = new ExtraInfo();
            model.setId(item.getString("id"));
            model.setFourth(item.getString("name"));
            model.setLyid(item.getString("lyid"));
            model.setRise(item.getString("rise"));
            models.add(model);
        }
        return models;
    }
}

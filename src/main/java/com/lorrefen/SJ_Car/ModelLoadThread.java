package com.lorrefen.SJ_Car;

import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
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
        Looper.prepare();
        try {
            String s = activity.helper.request("http://www.carshop.example/index.php/appService/get_models", params, activity);
            if (s != null) {
                JSONObject json = new JSONObject(s);
                if (1 == json.getInt("response")) {
                    JSONArray jsonArray = json.getJSONArray("return");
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
                    Message m = activity.handler.obtainMessage();
                    m.what = 3;
                    m.obj = models;
                    activity.handler.sendMessage(m);
                }
            } else {
                Message m = activity.handler.obtainMessage();
                m.what = 404;
                activity.handler.sendMessage(m);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            Looper.loop();
        }
    }
}

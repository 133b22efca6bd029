/*
 * Requests the series for a brand off the main thread and reports back through the car-model
 * activity's handler. A reply with response 1 is parsed into TripleRecords and sent as message 2.
 * A null body or any exception sends message 404. A reply whose response is not 1 sends no
 * message, so the activity receives neither outcome.
 */
package com.lorrefen.SJ_Car;

import android.os.Message;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.model.TripleRecord;

/**
 * 按品牌加载车系列表
 */
class SeriesLoadThread extends Thread {

    final CarModelsActivity activity;
    private final Map params;

    SeriesLoadThread(CarModelsActivity activity, Map params) {
        this.activity = activity;
        this.params = params;
    }

    @Override
    public void run() {
        try {
            String s = activity.helper.request("http://www.carshop.example/index.php/appService/get_series", params, activity);
            if (s != null) {
                JSONObject json = new JSONObject(s);
                if (1 == json.getInt("response")) {
                    Message m = activity.handler.obtainMessage();
                    m.what = 2;
                    m.obj = parseSeries(json.getJSONArray("return"));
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

    /** get_series 的车系列表 (车系名在 type 中) */
    static ArrayList<TripleRecord> parseSeries(JSONArray jsonArray) throws JSONException {
        ArrayList<TripleRecord> series = new ArrayList<TripleRecord>();
        for (int i = 0; i < jsonArray.length(); i++) {
            // A non-object element fails the cast, and a missing id or name throws JSONException.
            // Either one aborts the whole list, so the run method sends 404.
            JSONObject item = (JSONObject) jsonArray.opt(i);
            TripleRecord record = new TripleRecord();
            record.setId(item.getString("id"));
            record.setType(item.getString("name"));
            series.add(record);
        }
        return series;
    }
}

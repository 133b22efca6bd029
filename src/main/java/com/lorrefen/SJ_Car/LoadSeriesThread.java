package com.lorrefen.SJ_Car;

import android.os.Looper;
import android.os.Message;

import com.lorrefen.SJ_Car.dialog.LoadingDialogManager;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import app.init.HttpClientHelper;
import app.model.TripleRecord;

// 按品牌加载车系 (get_series); data 不用
class LoadSeriesThread extends Thread {

    final CxzzXileiActivity activity;
    private final HttpClientHelper helper;
    private final Map params;

    LoadSeriesThread(CxzzXileiActivity activity, HttpClientHelper helper, Map params, ArrayList<Map<String, String>> data) {
        this.activity = activity;
        this.helper = helper;
        this.params = params;
    }

    @Override
    public void run() {
        Looper.prepare();
        try {
            String s = helper.request("http://www.carshop.example/index.php/appService/get_series", params, activity);
            if (s != null) {
                JSONObject json = new JSONObject(s);
                if (1 == json.getInt("response")) {
                    JSONArray jsonArray = json.getJSONArray("return");
                    ArrayList<TripleRecord> series = new ArrayList<TripleRecord>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject item = (JSONObject) jsonArray.opt(i);
                        TripleRecord record = new TripleRecord();
                        record.setId(item.getString("id"));
                        record.setType(item.getString("name"));
                        series.add(record);
                    }
                    Message m = activity.handler.obtainMessage();
                    m.what = 1;
                    m.obj = series;
                    activity.handler.sendMessage(m);
                }
            } else {
                activity.handler.sendEmptyMessage(404);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            LoadingDialogManager.getInstance().dismissLoading();
            Looper.loop();
        }
    }
}

/*
 * Fetches the series of one car brand off the UI thread and delivers them to CxzzXileiActivity's
 * handler. Message 1 carries the list, and message 404 signals a null reply or any exception.
 */
package com.lorrefen.SJ_Car;

import android.os.Message;

import com.lorrefen.SJ_Car.dialog.LoadingDialogManager;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONObject;

import app.init.HttpClientHelper;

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
        try {
            String s = helper.request("http://www.carshop.example/index.php/appService/get_series", params, activity);
            if (s != null) {
                JSONObject json = new JSONObject(s);
                if (1 == json.getInt("response")) {
                    Message m = activity.handler.obtainMessage();
                    m.what = 1;
                    // Reuses SeriesLoadThread's parser, so this screen and that thread build
                    // series items the same way.
                    m.obj = SeriesLoadThread.parseSeries(json.getJSONArray("return"));
                    activity.handler.sendMessage(m);
                }
            } else {
                activity.handler.sendEmptyMessage(404);
            }
        } catch (Exception e) {
            e.printStackTrace();
            activity.handler.sendEmptyMessage(404);
        } finally {
            // Closes the shared loading dialog on success and failure alike.
            LoadingDialogManager.getInstance().dismissLoading();
        }
    }
}

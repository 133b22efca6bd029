/*
 * Loads the first page of reviews for a store on a background thread through the activity's
 * dataLoader. It copies each returned object into a ReviewRecord and sends the list to the handler
 * as what 1. A null reply, a response other than 1 or any exception sends 404 instead, and the
 * loading dialog is dismissed in finally.
 */
package com.lorrefen.SJ_Car;

import android.content.Context;
import android.os.Message;

import com.lorrefen.SJ_Car.dialog.LoadingDialogManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import app.model.ReviewRecord;

// 门店评价 (get_store_eva), 门店取自 md.store_id
class QbpjLoadThread extends Thread {

    final QBPJActivity activity;

    QbpjLoadThread(QBPJActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            Map<String, String> params = new HashMap<String, String>();
            params.put("id", activity.getSharedPreferences("md", Context.MODE_PRIVATE).getString("store_id", ""));
            // Only page 1 is ever requested.
            params.put("start_page", "1");
            String s = activity.dataLoader.request("http://www.carshop.example/index.php/appService/get_store_eva", params, activity);
            if (s != null && 1 == new JSONObject(s).getInt("response")) {
                JSONArray jsonArray = new JSONObject(s).getJSONArray("return");
                ArrayList<ReviewRecord> evaluations = new ArrayList<ReviewRecord>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    // A non-object entry makes this cast or the next getString throw, which lands
                    // in catch and sends 404 for the whole page.
                    JSONObject item = (JSONObject) jsonArray.opt(i);
                    ReviewRecord evaluation = new ReviewRecord();
                    // Slot order: value1 id, value2 time, value3 score, value4 to value7 the four
                    // pictures, value8 content, value9 mobile.
                    evaluation.setValue1(item.getString("id"));
                    evaluation.setValue2(item.getString("evalua_time"));
                    evaluation.setValue3(item.getString("evalu_score"));
                    evaluation.setValue4(item.getString("pic1"));
                    evaluation.setValue5(item.getString("pic2"));
                    evaluation.setValue6(item.getString("pic3"));
                    evaluation.setValue7(item.getString("pic4"));
                    evaluation.setValue8(item.getString("content"));
                    evaluation.setValue9(item.getString("mobile"));
                    evaluations.add(evaluation);
                }
                Message m = activity.handler.obtainMessage();
                m.what = 1;
                m.obj = evaluations;
                activity.handler.sendMessage(m);
            } else {
                activity.handler.sendEmptyMessage(404);
            }
        } catch (Exception e) {
            // A failure partway through the list also sends 404, so a partial list is never
            // delivered.
            activity.handler.sendEmptyMessage(404);
            e.printStackTrace();
        } finally {
            LoadingDialogManager.getInstance().dismissLoading();
        }
    }
}

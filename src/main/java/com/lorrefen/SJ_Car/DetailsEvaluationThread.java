/*
 * Fetches a product's evaluations on a background thread and hands the result to the activity's
 * evaluationHandler. A reply counts as a success only when it parses and its "response" is 1. Its
 * "return" array becomes a list of ReviewRecord, and "return1" and "return2" are written into
 * scoreValue and evaluationCountValue. Both fields are written before message 1 is sent, so the
 * handler reads filled values. A null reply, any other response code or an exception sends message
 * 404 instead.
 */
package com.lorrefen.SJ_Car;

import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import app.model.ReviewRecord;

class DetailsEvaluationThread extends Thread {
    final JyDetailsActivity activity;
    private final Map params;

    DetailsEvaluationThread(JyDetailsActivity activityInstance, Map paramsInstance) {
        activity = activityInstance;
        params = paramsInstance;
    }

    @Override
    public void run() {
        Looper.prepare();
        try {
            // requestHelper sends params to the service; a null result falls through to the 404
            // message below.
            String result = activity.requestHelper
                    .request("http://www.carservice.example/index.php/appService/get_item_eva",
                            params, activity);
            if (result != null) {

                JSONObject jsonObject = new JSONObject(result);
                int temp = jsonObject.getInt("response");
                if (1 == temp) {

                    ArrayList<ReviewRecord> list = new ArrayList<>();

                    JSONArray jsonArray = jsonObject.getJSONArray("return");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jo = (JSONObject) jsonArray.opt(i);
                        // Each getString below throws JSONException when its key is missing. One
                        // incomplete record therefore sends the whole load to the catch and to
                        // message 404, and the records parsed so far are dropped.
                        ReviewRecord item = new ReviewRecord();

                        // 评价id
                        item.setValue1(jo.getString("id"));
                        // 评论时间
                        item.setValue2(jo.getString("evalua_time"));
                        // 评分
                        item.setValue3(jo.getString("evalu_score"));
                        // 图片
                        item.setValue4(jo.getString("pic1"));
                        item.setValue5(jo.getString("pic2"));
                        item.setValue6(jo.getString("pic3"));
                        item.setValue7(jo.getString("pic4"));
                        // 评论内容
                        item.setValue8(jo.getString("content"));
                        // 电话号码
                        item.setValue9(jo.getString("mobile"));

                        list.add(item);
                    }

                    // 评分
                    activity.scoreValue = jsonObject.getString("return1");
                    // 总评价数
                    activity.evaluationCountValue = jsonObject.getString("return2");

                    // 发送消息
                    Message msg = activity.evaluationHandler.obtainMessage(1);
                    // The list travels as msg.obj, and the receiving handler casts it back to
                    // ArrayList.
                    msg.obj = list;
                    msg.sendToTarget();

                    // Returning here skips the 404 message that follows the if blocks; the finally
                    // block still runs.
                    return;
                }
            }

            // 发送消息
            activity.evaluationHandler.obtainMessage(404).sendToTarget();

        } catch (Exception e) {
            e.printStackTrace();
            // Failures in the request, in JSON parsing or in getInt all end as message 404, so the
            // screen is not left waiting.
            activity.evaluationHandler.obtainMessage(404).sendToTarget();
        } finally {
            Looper.myLooper().quitSafely();
            Looper.loop();
        }
    }

}

/*
 * Fetches one page of item evaluations on a worker thread, turns each element of the return array
 * into a ReviewRecord and sends the list to the activity's handler. The message is 1 when
 * currentPage is 1, so the list replaces what is shown, and 2 otherwise, so it is appended. A null
 * reply, a response other than 1 or any exception sends 404 instead. StoreEvaluationThread follows
 * the same steps against a different endpoint.
 */
package com.lorrefen.SJ_Car;

import android.os.Looper;
import android.os.Message;

import app.model.ReviewRecord;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

class ItemEvaluationThread extends Thread {
    final EvaluationActivity activity;
    private final Map paramMap;

    ItemEvaluationThread(EvaluationActivity evaluationActivity, Map paramMap) {
        super();
        this.activity = evaluationActivity;
        this.paramMap = paramMap;
    }

    @Override
    public void run() {
        Looper.prepare();
        try {
            String result =  this.activity.helper.request(
                    "http://www.service-host.example/index.php/appService/get_item_eva",
                    this.paramMap, this.activity);
            if (result == null) {
                // The early return still runs the finally block, which quits the looper.
                this.activity.handler.obtainMessage(404).sendToTarget();
                return;
            }

            JSONObject responseObject = new JSONObject(result);
            if(1 == responseObject.getInt("response"))
            {
            	 ArrayList evaluations = new ArrayList();
                 JSONArray evaluationArray = responseObject.getJSONArray("return");
                 int index = 0;
                 while (true)
                 {
                     if(index >= evaluationArray.length()) break;

             			// A non-object element makes the cast throw, and a missing key makes
             			// getString throw, so one bad element turns the whole page into a 404.
             			JSONObject evaluationObject = (JSONObject) evaluationArray.opt(index);
                     ReviewRecord evaluation = new ReviewRecord();
                     // The nine fields map in order to value1 through value9: id, time, score,
                     // four picture fields, content and mobile.
                     evaluation.setValue1(evaluationObject.getString("id"));
                     evaluation.setValue2(evaluationObject.getString("evalua_time"));
                     evaluation.setValue3(evaluationObject.getString("evalu_score"));
                     evaluation.setValue4(evaluationObject.getString("pic1"));
                     evaluation.setValue5(evaluationObject.getString("pic2"));
                     evaluation.setValue6(evaluationObject.getString("pic3"));
                     evaluation.setValue7(evaluationObject.getString("pic4"));
                     evaluation.setValue8(evaluationObject.getString("content"));
                     evaluation.setValue9(evaluationObject.getString("mobile"));
                     evaluations.add(evaluation);
                     index++;
                 }

                 // currentPage is read when the reply is parsed, not when the request started.
                 if(this.activity.currentPage == 1)
                 {
                     Message firstPageMessage = this.activity.handler.obtainMessage(1);
                     firstPageMessage.obj = evaluations;
                     firstPageMessage.sendToTarget();
                 }
                 else
                 {
                     Message nextPageMessage = this.activity.handler.obtainMessage(2);
                     nextPageMessage.obj = evaluations;
                     nextPageMessage.sendToTarget();
                 }
            }else
            {
            	this.activity.handler.obtainMessage(404).sendToTarget();
            }
        }
         catch(Exception e) {
            e.printStackTrace();
            this.activity.handler.obtainMessage(404).sendToTarget();
        } finally {
            // Quitting before loop() makes loop() return at once so the thread can finish.
            Looper.myLooper().quit();
            Looper.loop();
        }


    }
}

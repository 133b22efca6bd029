/*
 * Fetches the user's profile figures on a worker thread from the getPerson endpoint. It saves
 * integral and evalue into the private "grzx" preferences and sends the evalue string to
 * MyEActivity's handler as code 11. EvalueHandler shows that value and starts the record load, so
 * that load depends on this message arriving.
 */
package com.lorrefen.SJ_Car;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.Message;

import java.util.Map;

import org.json.JSONObject;

/**
 * <p>
 * Description：个人中心信息加载
 * </p>
 */
class PersonInfoThread extends Thread {

    final MyEActivity activity;

    private final Map<String, String> params;

    PersonInfoThread(MyEActivity activity, Map<String, String> params) {
        this.activity = activity;
        this.params = params;
    }

    @Override
    public void run() {
        Looper.prepare();
        try {
            // 获取用户信息
            String responseStr = activity.httpHelper.request(
                    "http://www.carshop.example/index.php/appService/getPerson",
                    params, activity);
            // A null reply, a response other than 1 or an exception sends nothing; this thread
            // never touches the loading dialog.
            if (responseStr != null) {
                // 解析josn
                JSONObject parser = new JSONObject(responseStr);
                int response = parser.getInt("response");
                if (1 == response) {
                    // parser now points at the nested "return" object, so every later getString
                    // reads from it.
                    parser = parser.getJSONObject("return");
                    SharedPreferences sharedPreferences = activity
                            .getSharedPreferences("grzx",
                                    Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putString("integral",
                            parser.getString("integral"));
                    editor.putString("evalue",
                            parser.getString("evalue"));
                    // commit stores both values synchronously before the message is sent.
                    editor.commit();
                    Message msg = activity.handler.obtainMessage();
                    msg.what = 11;
                    msg.obj = parser.getString("evalue");
                    activity.handler.sendMessage(msg);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            Looper.myLooper().quit();
            Looper.loop();
        }
    }
}

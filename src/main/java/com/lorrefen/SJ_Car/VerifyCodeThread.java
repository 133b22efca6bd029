/*
 * Requests a verification code off the main thread and reports only failures. Each failure posts
 * message 2 with a text to the LoginActivity handler; a successful send posts nothing.
 */
package com.lorrefen.SJ_Car;

import android.os.Message;

import java.util.Map;

import org.json.JSONObject;

// 获取验证码线程：失败时把提示交给LoginHandler
class VerifyCodeThread extends Thread {
    final LoginActivity activity;
    private final Map params;

    VerifyCodeThread(LoginActivity activityInstance, Map paramsInstance) {
        activity = activityInstance;
        params = paramsInstance;
    }

    @Override
    public void run() {
        try {
            String result = activity.helper
                    .request("http://www.carservice.example/index.php/appService/send_code",
                            params, activity);

            if (result != null) {
                JSONObject jsonObject = new JSONObject(result);
                // Response 1 means the code was sent; any other value posts the server's return
                // string as the message text.
                if (1 != jsonObject.getInt("response")) {
                    Message msg = activity.handler.obtainMessage();
                    msg.what = 2;
                    // If return is missing, getString throws and the catch block posts the fixed
                    // retry text instead.
                    msg.obj = jsonObject.getString("return");
                    activity.handler.sendMessage(msg);
                }
            } else {
                // A null reply, like any exception below, posts the fixed retry text.
                Message msg = activity.handler.obtainMessage();
                msg.what = 2;
                msg.obj = "验证码发送失败，请稍后重试";
                activity.handler.sendMessage(msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Message msg = activity.handler.obtainMessage();
            msg.what = 2;
            msg.obj = "验证码发送失败，请稍后重试";
            activity.handler.sendMessage(msg);
        }
    }
}

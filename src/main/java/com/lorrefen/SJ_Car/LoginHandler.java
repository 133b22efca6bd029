/*
 * Handles login results on the handler's thread. Message 1 carries the user id and starts
 * LoginCouponThread with it as the "uid" parameter. Message 2 shows its String payload as a toast.
 */
package com.lorrefen.SJ_Car;

import android.os.Handler;
import android.os.Message;
import app.common.AppUtils;

import java.util.HashMap;
import java.util.Map;

class LoginHandler extends Handler {
    final LoginActivity activity;

    LoginHandler(LoginActivity activityInstance) {
        activity = activityInstance;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:

                String uid = (String) msg.obj;
                // 请求优惠券列表
                Map params = new HashMap();
                params.put("uid", uid);
                // The thread gets this handler so it can reach the activity's helper and finish
                // the activity when it is done.
                new LoginCouponThread(LoginHandler.this, params).start();
                break;

            case 2:
                AppUtils.showToast(activity, (String) msg.obj);
                break;
        }

    }
}

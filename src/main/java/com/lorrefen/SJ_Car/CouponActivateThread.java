/*
 * Sends the coupon activation request on a worker thread and reports one of three codes to
 * activity.handler, which CouponActivateHandler reads. The server's "response" decides between a
 * valid and a wrong number. For a valid number, the integer "return" decides between freshly
 * activated (1) and already active (any other value).
 */
package com.lorrefen.SJ_Car;

import android.os.Looper;
import android.os.Message;

import java.util.Map;

import org.json.JSONObject;

import com.lorrefen.SJ_Car.dialog.LoadingDialogManager;

/**
 * <p>
 * Description：激活代金券
 * </p>
 */
class CouponActivateThread extends Thread {

    final MyBdYhqActivity activity;

    private final Map<String, String> params;

    CouponActivateThread(MyBdYhqActivity activity, Map<String, String> params) {
        this.activity = activity;
        this.params = params;
    }

    @Override
    public void run() {
        Looper.prepare();
        try {
            String responseStr = activity.loader.request(
                    "http://www.carshop.example/index.php/appService/active_coupon",
                    params, activity);
            if (responseStr != null) {
                JSONObject parser = new JSONObject(responseStr);
                int response = parser.getInt("response");
                if (1 == response) {
                    // For example, response 1 with return 1 sends 1, response 1 with return 0
                    // sends 2, and response 0 sends 3.
                    int value = parser.getInt("return");

                    if (value == 1) {
                        Message activateCardMsg = activity.handler
                                .obtainMessage();
                        activateCardMsg.what = 1;
                        activity.handler.sendMessage(activateCardMsg);
                    } else {
                        Message couponExists = activity.handler
                                .obtainMessage();
                        couponExists.what = 2;
                        activity.handler.sendMessage(couponExists);
                    }
                } else {
                    Message couponError = activity.handler.obtainMessage();
                    couponError.what = 3;
                    activity.handler.sendMessage(couponError);
                }
            }
        } catch (Exception e) {
            // A null reply or any exception sends no message, so the only visible effect is the
            // loading dialog closing.
            e.printStackTrace();
        } finally {
            LoadingDialogManager.getInstance().dismissLoading();
            Looper.myLooper().quitSafely();
            Looper.loop();
        }
    }
}

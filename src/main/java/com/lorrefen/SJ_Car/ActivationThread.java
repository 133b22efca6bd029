/*
 * Calls the binding service off the main thread through activity.loader with the given parameters.
 * It reads the JSON reply and posts one code to activity.handler: 1 for bound, 2 for a card
 * already used, 3 when response is not 1. A null reply posts nothing.
 */
package com.lorrefen.SJ_Car;

import android.os.Message;

import java.util.Map;

import org.json.JSONObject;

import com.lorrefen.SJ_Car.dialog.LoadingDialogManager;

/**
 * <p>
 * Description：绑定尚金币卡
 * </p>
 */
class ActivationThread extends Thread {

    final MyBDEActivity activity;

    private final Map<String, String> params;

    ActivationThread(MyBDEActivity activity, Map<String, String> params) {
        this.activity = activity;
        this.params = params;
    }

    @Override
    public void run() {
        try {
            String responseStr = activity.loader.request(
                    "http://www.carshop.example/index.php/appService/bind_ecoin_card",
                    params, activity);
            if (responseStr != null) {
                JSONObject parser = new JSONObject(responseStr);
                Message msg = activity.handler.obtainMessage();
                if (1 == parser.getInt("response")) {
                    // return 1: bound, return1 is the new E-value; return 0: the card is used
                    msg.what = parser.getInt("return") == 1 ? 1 : 2;
                    // return1 is read for both codes 1 and 2. If it is missing, getString throws,
                    // the catch swallows the exception and no message is posted.
                    msg.obj = parser.getString("return1");
                } else {
                    msg.what = 3;
                }
                activity.handler.sendMessage(msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs on every path, including a null reply and exceptions, so the loading dialog is
            // dismissed after each request.
            LoadingDialogManager.getInstance().dismissLoading();
        }
    }
}

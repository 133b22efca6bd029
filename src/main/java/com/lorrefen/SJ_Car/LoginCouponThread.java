/*
 * After a login, counts the user's coupons whose status is "0" and saves that count under "yhqnum"
 * in the "grzx" shared preferences. It runs on a background thread that LoginHandler starts with a
 * "uid" parameter. Dismissing the loading dialog and finishing the login activity sit in finally,
 * so both happen whether the request succeeds, returns null or throws.
 */
package com.lorrefen.SJ_Car;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import com.lorrefen.SJ_Car.dialog.LoadingDialogManager;

class LoginCouponThread extends Thread {
    final LoginHandler handler;
    private final Map params;

    LoginCouponThread(LoginHandler handlerInstance, Map paramsInstance) {
        handler = handlerInstance;
        params = paramsInstance;
    }

    @Override
    public void run() {
        Looper.prepare();
        try {
            String result = handler.activity.helper
                    .request("http://www.carservice.example/index.php/appService/getCoupons",
                            params, handler.activity);

            // A null result skips the save entirely, so any earlier yhqnum stays in place.
            if (result != null) {
                JSONObject jsonObject = new JSONObject(result);
                int temp = jsonObject.getInt("response");

                // Declared outside the response check, so a parsed reply whose response is not 1
                // still saves a count of "0".
                ArrayList<CarModels.Coupon> canUseList = new ArrayList<CarModels.Coupon>();

                if (1 == temp) {
                    JSONArray jsonArray = new JSONObject(result)
                            .getJSONArray("return");

                    ArrayList<CarModels.Coupon> mList = new ArrayList<CarModels.Coupon>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jo = (JSONObject) jsonArray.opt(i);
                        CarModels.Coupon coupon = new CarModels.Coupon();
                        coupon.setStatus(jo.getString("status"));
                        mList.add(coupon);
                    }

                    // 只统计状态为"0"的优惠券
                    for (CarModels.Coupon coupon : mList) {
                        if ("0".equals(coupon.getStatus())) {
                            canUseList.add(coupon);
                        }
                    }


                }
                Map<String, String> dataMap = new HashMap<String, String>();
                dataMap.put("yhqnum", String.valueOf(canUseList.size()));
                // MODE_PRIVATE limits the preferences file to this app.
                SharedPreferences SP = handler.activity.getSharedPreferences("grzx",
                        Context.MODE_PRIVATE);// 设置为私有
                PrefsStore
                        .getInstance().save(SP, dataMap);
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            LoadingDialogManager.getInstance().dismissLoading();
            AppManager
                    .getInstance()
                    .finishActivity(handler.activity);
            Looper.myLooper().quit();
            Looper.loop();
        }
    }
}

/*
 * Runs on its own thread to fetch one beauty service record from the server. When the server
 * answers with response 1, it opens SmmrXiangqingActivity with that record's fields as intent
 * extras. A null reply, any other response code or a parse error ends the thread without opening
 * anything.
 */
package com.lorrefen.SJ_Car;

import android.content.Intent;
import android.os.Looper;

import java.util.Map;

import org.json.JSONObject;

class BeautyDetailThread extends Thread {
    final HomePageActivity activity;
    private final Map paramMap;

    BeautyDetailThread(HomePageActivity activity, Map paramMap) {
        super();
        this.activity = activity;
        this.paramMap = paramMap;
    }

    @Override
    public void run() {
        Looper.prepare();
        try {
            String result = this.activity.httpHelper.request(
                    "http://www.service-host.example/index.php/appService/beauty",
                    this.paramMap, this.activity);
            if (result == null) {
                return;
            }

            JSONObject json = new JSONObject(result);
            if (1 != json.getInt("response")) {
                return;
            }

            json = json.getJSONObject("return");
            Intent intent = new Intent(this.activity, SmmrXiangqingActivity.class);
            intent.putExtra("bid", json.getString("id"));
            intent.putExtra("name", json.getString("name"));
            intent.putExtra("beauty_price", json.getString("beauty_price"));
            // The extra key is spelled chioce and carries the is_meal value.
            intent.putExtra("chioce", json.getString("is_meal"));
            intent.putExtra("discount_amount",
                    json.getString("discount_amount"));
            this.activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Quitting before loop() makes loop() return at once, so the thread ends even after
            // the early returns above.
            Looper.myLooper().quit();
            Looper.loop();
        }

    }
}

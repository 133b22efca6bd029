/*
 * Downloads the main service prices on a worker thread and stores each one in the "serviceprice"
 * preferences; nothing is sent to the UI. A null body, a response other than 1, or a parse error
 * ends the run, and entries saved before an error are kept.
 */
package com.lorrefen.SJ_Car;

import android.content.SharedPreferences;
import android.os.Looper;


import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

class ServicePriceThread extends Thread {

	final HomePageActivity activity;

	ServicePriceThread(HomePageActivity act) {
		activity = act;
	}

	@Override
	public void run() {
		Looper.prepare();
		try {
			String responseBody = activity.httpHelper
					.request("http://www.carshop.example/index.php/appService/main_service",
							new HashMap(), activity);
			if (responseBody != null) {
				JSONObject jsonData = new JSONObject(responseBody);
				int status = jsonData.getInt("response");

				if (1 == status) {
					JSONArray servicePrices = jsonData
							.getJSONArray("return");
					for (int i = 0; i < servicePrices.length(); i++) {
						JSONObject item = (JSONObject) servicePrices
								.opt(i);
						Map priceData = new HashMap();
						// Keys carry the type so entries don't collide: type "2" with price "80"
						// saves type2 = "2" and price2 = "80".
						priceData.put("type" + item.getString("type"),
								item.getString("type"));
						priceData.put("price" + item.getString("type"),
								item.getString("price"));
						SharedPreferences priceRecord = activity
								.getSharedPreferences(
										"serviceprice",
										activity.MODE_PRIVATE);
						PrefsStore.getInstance().save(priceRecord, priceData);
					}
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

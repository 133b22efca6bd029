/*
 * Fetches one beauty-service record on a background thread and opens the detail screen for it. The
 * caller supplies the request parameters. A reply with response 1 must carry a "return" object
 * whose id, name, beauty_price, is_meal and discount_amount fields become intent extras. A null
 * body, any other response or a parse error leaves the screen as it is, and only prints the
 * exception.
 */
package com.lorrefen.SJ_Car;

import android.content.Intent;
import android.os.Looper;

import java.util.Map;

import org.json.JSONObject;

class SalesPromoBeautyDetailThread extends Thread {
	SalesPromoBeautyDetailThread(SalesPromotionActivity activity, Map params) {
		this.activity = activity;
		this.params = params;
	}
	
	final SalesPromotionActivity activity;
	
	private final Map params;


	public void run() {

		// 为当前线程准备 Looper
		Looper.prepare();
		try {

			String postRequest = activity.httpClient.request("http://www.carcare.example/index.php/appService/beauty",
					params, activity);
			if (postRequest != null) {
				JSONObject jo = new JSONObject(postRequest);

				int response = jo.getInt("response");
				if (1 == response) {

					JSONObject return_data = jo.getJSONObject("return");

					Intent intent = new Intent(
							activity,
							SmmrXiangqingActivity.class);
					intent.putExtra("bid", return_data.getString("id"));
					intent.putExtra("name", return_data.getString("name"));
					intent.putExtra("beauty_price",
							return_data.getString("beauty_price"));
					// The is_meal value travels under the extra key "chioce".
					intent.putExtra("chioce",
							return_data.getString("is_meal"));
					intent.putExtra("discount_amount", return_data.getString("discount_amount"));
					activity.startActivity(intent);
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

/*
 * Fetches the home banner adverts on a worker thread and rebuilds the activity's menuItems list
 * from the "return" array. It hands that list to the activity's messageHandler as message 2, which
 * HomePageHandler turns into banner slides. Nothing is sent when the body is null, the response
 * value isn't 1, or parsing throws.
 */
package com.lorrefen.SJ_Car;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import app.model.PreNewHomeAdvert;

class AdvertImageThread extends Thread {


	private static final int MSG_AD_IMAGES_READY = 2;


	private static final String ADVERT_IMAGE_ENDPOINT =
			"http://www.carshop.example/index.php/appService/advert_image";


	final HomePageActivity activity;


	AdvertImageThread(HomePageActivity act) {
		activity = act;
	}


	@Override
	public void run() {
		Looper.prepare();
		try {
			String responseBody = fetchAdvertImages();

			if (responseBody != null) {
				parseAndShowResults(responseBody);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			Looper.myLooper().quit();
			Looper.loop();
		}
	}


	private String fetchAdvertImages() throws Exception {
		return activity.httpHelper.request(ADVERT_IMAGE_ENDPOINT, new HashMap(), activity);
	}


	private void parseAndShowResults(String responseBody) throws Exception {
		JSONObject jsonData = new JSONObject(responseBody);
		int status = jsonData.getInt("response");

		if (1 == status) {
			JSONArray adArray = jsonData.getJSONArray("return");

			// The list is replaced on this worker thread before the message is sent, and the same
			// list object travels as the message obj.
			activity.menuItems = new ArrayList<PreNewHomeAdvert>();

			for (int i = 0; i < adArray.length(); i++) {
				JSONObject item = (JSONObject) adArray.opt(i);
				PreNewHomeAdvert adItem = new PreNewHomeAdvert();

				adItem.setId(item.getString("id"));
				adItem.setCid(item.getString("cid"));
				adItem.setImage(item.getString("image"));
				adItem.setItemId(item.getString("item_id"));
				// Any missing key throws JSONException, which run() catches, so one malformed
				// advert cancels the whole message.
				adItem.setActiveImage(item.getString("acitve_image"));

				activity.menuItems.add(adItem);
			}

			Handler uiHandler = activity.messageHandler;
			Message message = uiHandler.obtainMessage();
			message.what = MSG_AD_IMAGES_READY;
			message.obj = activity.menuItems;
			uiHandler.sendMessage(message);
		}
	}
}

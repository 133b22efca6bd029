/*
 * Background thread that requests the meal list through activity.httpHelper and maps each JSON
 * entry to a FourValueRecord. It posts the list to activity.messageHandler with what = 3. Nothing
 * is posted when the response is null or its response code is not 1. If parsing throws, the error
 * is only printed.
 */
package com.lorrefen.SJ_Car;

import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import app.model.FourValueRecord;

class HomeMealListThread extends Thread {

	private final Map params;
	final HomePageActivity activity;

	HomeMealListThread(HomePageActivity a, Map hashMap) {
		activity = a;
		params = hashMap;
	}

	@Override
	public void run() {
		Looper.prepare();
		try {
			String mealResponse = activity.httpHelper
					.request("http://www.carshop.example/index.php/appService/getMeal",
							params, activity);
			if (mealResponse != null) {
				JSONObject mealJson = new JSONObject(mealResponse);
				// getInt throws a JSONException when "response" is missing; the catch below
				// absorbs it.
				int status = mealJson.getInt("response");
				if (1 == status) {
					JSONArray mealArray = mealJson.getJSONArray("return");
					ArrayList mealItems = new ArrayList();
					for (int i = 0; i < mealArray.length(); i++) {
						FourValueRecord mealRecord = new FourValueRecord();
						// For an element {"id":"7","name":"A","image_app":"x.jpg"}, the record
						// gets value1 "7", value3 "A" and value4 "x.jpg". value2 stays unset. An
						// element that is not an object fails the cast and ends the whole loop.
						JSONObject mealObj = (JSONObject) mealArray.opt(i);
						mealRecord.setValue1(mealObj.getString("id"));
						mealRecord.setValue3(mealObj.getString("name"));
						mealRecord.setValue4(mealObj.getString("image_app"));
						mealItems.add(mealRecord);
					}
					// obtainMessage takes a pooled Message already targeted at this handler.
					// sendMessage delivers it on the handler's own thread.
					Message mealMsg = activity.messageHandler.obtainMessage();
					mealMsg.what = 3;
					mealMsg.obj = mealItems;
					activity.messageHandler.sendMessage(mealMsg);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Quitting before loop makes loop return at once, so the thread ends instead of
			// blocking on its queue.
			Looper.myLooper().quit();
			Looper.loop();
		}
	}
}

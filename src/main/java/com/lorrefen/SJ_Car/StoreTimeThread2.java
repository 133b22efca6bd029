/*
 * Fetches the time slots for one date on a background thread, using the helper and handler it
 * reaches through its DateSelectListener2. A response of 1 turns each return entry's id and name
 * into a TimeSlot and sends the list to syncHandler as what 1; any other response sends what 2. A
 * null reply or a parse error sends nothing, so the handler is not called.
 */
package com.lorrefen.SJ_Car;

import android.os.Looper;
import android.os.Message;

import com.lorrefen.SJ_Car.CarModels.TimeSlot;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

class StoreTimeThread2 extends Thread {
	StoreTimeThread2(DateSelectListener2 listener , Map params) {
		this.listener = listener;
		this.params = params;
	}
	
	final DateSelectListener2 listener;
	private final Map params;
	
	public void run() {

		// 为当前线程准备 Looper
		Looper.prepare();
		try {

			String postRequest = listener.activity.orderBuilder.request("http://www.carcare.example/index.php/appService/store_time",
					params, listener.activity);
			if (postRequest != null) {
				JSONObject jo = new JSONObject(postRequest);

				int response = jo.getInt("response");
				if (1 == response) {
					JSONArray return_data = jo.getJSONArray("return");
					ArrayList<TimeSlot> timeSlots = new ArrayList<TimeSlot>();

					for (int i = 0; i < return_data.length(); i++) {
						TimeSlot timeSlot = new TimeSlot();
						// An entry that is not an object fails here or in getString, which
						// abandons the whole list.
						JSONObject jo2 = (JSONObject) return_data.opt(i);
						timeSlot.setId(jo2.getString("id"));
						timeSlot.setName(jo2.getString("name"));
						timeSlots.add(timeSlot);
					}

					Message message = listener.activity.syncHandler.obtainMessage();
					message.what = 1;
					message.obj = timeSlots;
					listener.activity.syncHandler.sendMessage(message);
				} else {
					Message message = listener.activity.syncHandler.obtainMessage();
					message.what = 2;
					listener.activity.syncHandler.sendMessage(message);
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

/*
 * Posts activity.params to the time-slot service and sends the outcome to the calendar handler.
 * Response 1 becomes message 1 with a list of TimeSlot id/name pairs; any other response becomes
 * message 2. A null body or an exception sends nothing. The loading dialog is dismissed on every
 * path.
 */
package com.lorrefen.SJ_Car;

import android.os.Message;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import com.lorrefen.SJ_Car.CarModels.TimeSlot;
import com.lorrefen.SJ_Car.dialog.LoadingDialogManager;

/**
 * 请求所选日期的预约时间段(getYtime)
 */
class SlotLoaderThread extends Thread {
	final CalendarActivity activity;

	SlotLoaderThread(CalendarActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			String result = activity.progressHelper.request(
					"http://www.carservice.example/index.php/appService/getYtime", activity.params, activity);
			if (result != null) {
				JSONObject json = new JSONObject(result);
				Message message = activity.handler.obtainMessage();
				if (1 == json.getInt("response")) {
					JSONArray items = json.getJSONArray("return");
					ArrayList slots = new ArrayList();
					for (int i = 0; i < items.length(); i++) {
						// A non-object entry throws here, which drops the whole list and sends no
						// message.
						JSONObject item = items.getJSONObject(i);
						TimeSlot slot = new TimeSlot();
						slot.setId(item.getString("id"));
						slot.setName(item.getString("name"));
						slots.add(slot);
					}
					message.what = 1;
					message.obj = slots;
				} else {
					message.what = 2;
				}
				activity.handler.sendMessage(message);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			LoadingDialogManager.getInstance().dismissLoading();
		}
	}
}

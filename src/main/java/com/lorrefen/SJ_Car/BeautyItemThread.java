/*
 * Fetches the item list for one beauty entry on a background thread and hands the outcome to the
 * activity's handler. The request goes through activity.helper, so that field must be set before
 * start. A JSON reply whose response is 1 becomes an ArrayList of FiveValueRecord sent as what 1.
 * A response of 0 sends what 0, and a null reply sends what 404. Parse errors are only printed,
 * and the loading dialog is dismissed in every case.
 */
package com.lorrefen.SJ_Car;

import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import app.model.FiveValueRecord;
import com.lorrefen.SJ_Car.dialog.LoadingDialogManager;

class BeautyItemThread extends Thread {
	BeautyItemThread(SmmrXiangqingActivity activity , Map params) {
		this.activity = activity;
		this.params = params;
	}
	
	final SmmrXiangqingActivity activity;
	
	private final Map params;


	public void run() {

		// 为当前线程准备 Looper
		Looper.prepare();
		try {
			String postRequest = activity.helper.request("http://www.carcare.example/index.php/appService/beauty_item", params,
					activity);

			if (postRequest != null) {

				JSONObject jo = new JSONObject(postRequest);
				int response = jo.getInt("response");
				if (1 == response) {

					JSONObject jo1 = new JSONObject(postRequest);
					JSONArray return_data = jo1.getJSONArray("return");

					ArrayList<FiveValueRecord> items = new ArrayList<FiveValueRecord>();
					for (int i = 0; i < return_data.length(); i++) {
						FiveValueRecord beautyItem = new FiveValueRecord();
						JSONObject jo2 = (JSONObject) return_data.opt(i);

						// Each array entry is mapped field by field: id, beauty_id, name, price
						// and chioce fill value1 to value5 in that order. A missing key throws and
						// abandons the whole list.
						beautyItem.setValue1(jo2.getString("id"));
						beautyItem.setValue2(jo2.getString("beauty_id"));
						beautyItem.setValue3(jo2.getString("name"));
						beautyItem.setValue4(jo2.getString("price"));
						beautyItem.setValue5(jo2.getString("chioce"));
						items.add(beautyItem);
					}
					Message message = activity.handler.obtainMessage();
					message.what = 1;
					message.obj = items;
					activity.handler.sendMessage(message);
					// Returning here still runs the finally block, so the dialog closes after the
					// list has been sent.
					return;
				}
				if (response == 0) {
					Message message = activity.handler.obtainMessage();
					message.what = 0;
					activity.handler.sendMessage(message);
				}
			} else {
				Message message = activity.handler.obtainMessage();
				message.what = 404;
				activity.handler.sendMessage(message);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			LoadingDialogManager.getInstance().dismissLoading();// 关闭等待框
			Looper.myLooper().quit();
			Looper.loop();
		}
	}

}

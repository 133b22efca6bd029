/*
 * Fetches the site notice on a worker thread, stores it on the activity as a WebNotice and sends
 * it to messageHandler as message 4. HomePageHandler shows a dialog there if its status is "1". A
 * null body, a response value other than 1, or a missing field sends nothing.
 */
package com.lorrefen.SJ_Car;

import android.os.Looper;
import android.os.Message;

import java.util.HashMap;

import org.json.JSONObject;

import app.model.WebNotice;

class WebNoticeThread extends Thread {

	final HomePageActivity activity;

	WebNoticeThread(HomePageActivity act) {
		activity = act;
	}

	@Override
	public void run() {
		Looper.prepare();
		try {
			String responseBody = activity.httpHelper
					.request("http://www.carshop.example/index.php/appService/web_notice",
							new HashMap(), activity);
			if (responseBody != null) {
				JSONObject jsonData = new JSONObject(responseBody);
				int status = jsonData.getInt("response");

				if (1 == status) {
					JSONObject noticeData = jsonData
							.getJSONObject("return");
					// The notice is assigned before its fields are set, so a missing field leaves
					// a partly filled notice on the activity.
					activity.entryLoader = new WebNotice();
					activity.entryLoader.setId(noticeData.getString("id"));
					activity.entryLoader.setContent(noticeData
							.getString("content"));
					activity.entryLoader.setCreateTime(noticeData
							.getString("create_time"));
					activity.entryLoader.setStatus(noticeData
							.getString("status"));

					Message msg = activity.messageHandler.obtainMessage();
					msg.what = 4;
					msg.obj = activity.entryLoader;
					activity.messageHandler.sendMessage(msg);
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

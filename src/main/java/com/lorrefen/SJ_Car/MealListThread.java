/*
 * Requests the meal list on a worker thread and converts the reply for CommunityActivity. Each
 * element of return becomes a SiteRecord in cityList and each element of return1 a
 * PreCommunityVillage in communityList. Both lists are placed in params under arrayList and
 * arrayList1 and sent as message 1, which CommunityHandler reads. A response other than 1 sends 2,
 * and a null reply or any exception sends 404. The finally block dismisses the loading dialog on
 * every path.
 */
package com.lorrefen.SJ_Car;

import android.os.Looper;
import android.os.Message;

import app.model.SiteRecord;
import app.model.PreCommunityVillage;
import com.lorrefen.SJ_Car.dialog.LoadingDialogManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

class MealListThread extends Thread {

	final CommunityActivity activity;

	private final Map paramMap;

	MealListThread(CommunityActivity communityActivity,
			Map paramMap) {
			super();
			this.activity = communityActivity;
			this.paramMap = paramMap;
	}

	@Override
	public void run() {
		Looper.prepare();
		try {
			String result = this.activity.helper.request(
					"http://www.service-host.example/index.php/appService/getMeal",
					this.paramMap, this.activity);
			Message message;
			if (result != null) {
				if (1 == new JSONObject(result).getInt("response")) {
					this.activity.params = new HashMap();
					JSONArray mealArray = new JSONObject(result).getJSONArray("return");
					this.activity.cityList = new ArrayList();
					int i = 0;
					String city;
					// The outer loop has no exit test of its own; once i passes the last meal
					// element, the return1 array is parsed and the method returns from inside.
					for (;; i++) {
						if (i >= mealArray.length()) {
							JSONArray siteArray = new JSONObject(
									result).getJSONArray("return1");
							this.activity.communityList = new ArrayList();
							for (int j = 0;; j++) {
								if (j >= siteArray.length()) {
									// These keys must match the ones CommunityHandler reads from
									// the message map.
									this.activity.params.put(
											"arrayList", this.activity.cityList);
									this.activity.params.put(
											"arrayList1",
											this.activity.communityList);
									message = this.activity.handler
											.obtainMessage();
									message.what = 1;
									message.obj = this.activity.params;
									this.activity.handler
											.sendMessage(message);
									return;
								}
								
									PreCommunityVillage village = new PreCommunityVillage();
									JSONObject siteObject = (JSONObject) siteArray
											.opt(j);
									// CommunityHandler matches this site_id against each
									// SiteRecord's first value, which holds the meal id.
									village.setId(siteObject
											.getString("id"));
									village
											.setSiteId(siteObject
													.getString("site_id"));
									village
											.setName(siteObject
													.getString("name"));
									village
											.setAddress(siteObject
													.getString("address"));
									this.activity.communityList
											.add(village);
								
							}
						}
						SiteRecord record = new SiteRecord();
						JSONObject mealObject = (JSONObject) mealArray
								.opt(i);
						record.setFirst(mealObject
								.getString("id"));
						String name = mealObject.getString("name");
						record.setSecond(name);
						String province = mealObject.getString("province");
						record.setThird(province);
						// The fifth value holds area, which CommunityHandler groups the list
						// view's names by.
						city = mealObject.getString("city");
						record.setFourth(city);
						record.setFifth(mealObject
								.getString("area"));
						record.setSixth(mealObject
								.getString("address"));
						this.activity.cityList.add(record);
					}
					
				} else {
					Message failMessage = this.activity.handler.obtainMessage();
					failMessage.what = 2;
					this.activity.handler.sendMessage(failMessage);
				}
			} else {
				message = this.activity.handler.obtainMessage();
				message.what = 404;
				this.activity.handler.sendMessage(message);
			}
		} catch (Exception e) {
			e.printStackTrace();
			Message errorMessage = this.activity.handler.obtainMessage();
			errorMessage.what = 404;
			this.activity.handler.sendMessage(errorMessage);
		}
		finally {
			// Runs after the early return as well, so the dialog closes on success, failure and
			// error alike.
			LoadingDialogManager.getInstance().dismissLoading();
			Looper.myLooper().quit();
			Looper.loop();
		}
	}
}

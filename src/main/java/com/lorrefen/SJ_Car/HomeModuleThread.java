/*
 * Loads the home page's module entries on a worker thread and maps each JSON object onto a
 * CartOrderGoods. It sends the list to messageHandler as message 1, where HomePageHandler sorts
 * entries into page rows by their "position" value. A null body, a response value other than 1, or
 * a missing field sends nothing.
 */
package com.lorrefen.SJ_Car;

import app.model.CartOrderGoods;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

class HomeModuleThread extends Thread {


	private static final int MSG_MODULE_DATA = 1;


	private static final String HOME_MODULE_ENDPOINT =
			"http://www.carshop.example/index.php/appService/home_module";


	final HomePageActivity activity;


	HomeModuleThread(HomePageActivity act) {
		activity = act;
	}


	@Override
	public void run() {
		Looper.prepare();
		try {
			String responseBody = fetchHomeModules();

			if (responseBody != null) {
				parseAndMessage(responseBody);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			Looper.myLooper().quit();
			Looper.loop();
		}
	}


	private String fetchHomeModules() throws Exception {
		return activity.httpHelper.request(HOME_MODULE_ENDPOINT, new HashMap(), activity);
	}


	private void parseAndMessage(String responseBody) throws Exception {
		JSONObject json = new JSONObject(responseBody);
		int status = json.getInt("response");

		if (1 == status) {
			ArrayList<CartOrderGoods> modules = new ArrayList<CartOrderGoods>();
			// The activity's field points at the list while it is still being filled on this
			// thread; HomePageHandler later reassigns it from the message.
			activity.bannerItems = modules;
			JSONArray dataArray = json.getJSONArray("return");

			for (int i = 0; i < dataArray.length(); i++) {
				CartOrderGoods item = new CartOrderGoods();
				JSONObject data = (JSONObject) dataArray.opt(i);

				// Setter names don't match the fields: position goes to goodsId, synopsis to
				// goodsNumber, sort to goodsPrice and item_id to id, and HomePageHandler reads
				// them back through those same getters.
				item.setOrderId(data.getString("id"));
				item.setCarId(data.getString("cid"));
				item.setGoodsId(data.getString("position"));
				item.setGoodsName(data.getString("name"));
				item.setGoodsPic(data.getString("image_app"));
				item.setGoodsNumber(data.getString("synopsis"));
				item.setGoodsPrice(data.getString("sort"));
				item.setId(data.getString("item_id"));

				modules.add(item);
			}

			Handler uiHandler = activity.messageHandler;
			Message message = uiHandler.obtainMessage();
			message.what = MSG_MODULE_DATA;
			message.obj = modules;
			uiHandler.sendMessage(message);
		}
	}
}

/*
 * Fetches the sale items on a worker thread and reports them to the activity's handler. Each
 * element of return becomes a SevenValueRecord in the activity's items. The meal-level fields are
 * copied onto the activity as each element is read, so the last element's values remain. Response
 * 1 sends message 1 with the list, response 0 sends message 0, any other response sends nothing,
 * and a null reply or exception sends 404.
 */
package com.lorrefen.SJ_Car;

import android.os.Looper;
import android.os.Message;

import app.model.SevenValueRecord;
import com.lorrefen.SJ_Car.dialog.LoadingDialogManager;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

class SaleItemsThread extends Thread {

	final CxzqXiangqingActivity activity;

	private final Map paramMap;

	SaleItemsThread(CxzqXiangqingActivity xiangqingActivity,
			Map paramMap) {
		
			super();
			this.activity = xiangqingActivity;
			this.paramMap = paramMap;
			
	}

	@Override
	public void run() {
		Looper.prepare();
		try {
			String result = this.activity.helper.request(
					"http://www.service-host.example/index.php/appService/sale_item",
					this.paramMap, this.activity);
			Message message;
			if (result != null) {
				int response = new JSONObject(result).getInt("response");
				if (1 == response) {
					JSONArray itemArray = new JSONObject(result)
							.getJSONArray("return");
					this.activity.items = new ArrayList();
					// With an empty return array, message 1 still goes out with an empty list and
					// the meal-level fields keep whatever values they held before.
					for (int j = 0;; j++) {
						SevenValueRecord record;
						if (j >= itemArray.length()) {
							message = this.activity.handler
									.obtainMessage();
							message.what = 1;
							message.obj = this.activity.items;
							this.activity.handler.sendMessage(message);
							return;
						}
						record = new SevenValueRecord();
						JSONObject itemObject = (JSONObject) itemArray
								.opt(j);
						record.setValue1(itemObject
								.getString("id"));
						record.setValue2(itemObject
								.getString("sale_id"));
						record.setValue3(itemObject
								.getString("name"));
						record.setValue4(itemObject
								.getString("sales_price"));
						record.setValue5(itemObject
								.getString("control"));
						record.setValue6(itemObject
								.getString("chioce"));
						record.setValue7(itemObject
								.getString("image"));
						this.activity.sellerId = itemObject
								.getString("limit_buy");
						this.activity.shopId = itemObject
								.getString("meal_name");
						this.activity.storeId = itemObject
								.getString("discount_amount");
						// Example: items with meal_price 98 then 120 leave totalPrice at 120; the
						// field is static, so it is shared by every CxzqXiangqingActivity.
						CxzqXiangqingActivity.totalPrice = itemObject
								.getString("meal_price");
						this.activity.modelId = itemObject
								.getString("introduce");
						this.activity.isStore = itemObject
								.getString("is_store");
						this.activity.items.add(record);
					}
				} else if (0 == response) {
					Message emptyMessage = this.activity.handler
							.obtainMessage();
					emptyMessage.what = 0;
					this.activity.handler.sendMessage(emptyMessage);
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
		}finally {
			LoadingDialogManager.getInstance().dismissLoading();
			// quitSafely before loop() lets loop() return at once so the thread can end.
			Looper.myLooper().quitSafely();
			Looper.loop();
		}
	}
}

/*
 * Submits orderParams on a background thread and reports the result to orderPayHandler. Response 1
 * becomes message 3, carrying an OrderInfo with id, serial, goods amount, source and pay fields.
 * Any other response becomes message 4 with the server's "return" text. A null body or an
 * exception also becomes message 4, with a network-error text, so each path sends one result
 * message. The loading dialog is dismissed on every path.
 */
package com.lorrefen.SJ_Car;

import android.os.Looper;
import android.os.Message;

import org.json.JSONObject;

import com.lorrefen.SJ_Car.CarModels.OrderInfo;
import com.lorrefen.SJ_Car.dialog.LoadingDialogManager;

class SqxcTxxxSubOrderThread extends Thread {
	SqxcTxxxSubOrderThread(SQXCTxxxActivity activity) {
		this.activity = activity;
	}
	
	final SQXCTxxxActivity activity;
	public void run() {

		// 为当前线程准备 Looper
		Looper.prepare();
		try {
			String postRequest = activity.httpClient.request(
					"https://www.carcare.example/index.php/appService/suborder", activity.orderParams, activity);
			if (postRequest != null) {
				JSONObject jo = new JSONObject(postRequest);

				int response = jo.getInt("response");
				if (1 == response) {

					JSONObject return_data = jo.getJSONObject("return");
					OrderInfo orderInfo = new OrderInfo();
					orderInfo.setOrderId(return_data.getString("order_id"));
					orderInfo.setOrderSn(return_data.getString("order_sn"));
					orderInfo.setGoodsAmount(return_data
							.getString("goods_amount"));
					orderInfo.setOrderSource(return_data
							.getString("order_source"));
					orderInfo.setPay(return_data.getString("pay"));
					Message message = activity.orderPayHandler.obtainMessage();
					message.what = 3;
					message.obj = orderInfo;
					activity.orderPayHandler.sendMessage(message);
				} else {
					Message message = activity.orderPayHandler.obtainMessage();
					message.what = 4;
					// A missing "return" field throws here, and the catch then sends the
					// network-error text instead.
					message.obj = jo.getString("return");
					activity.orderPayHandler.sendMessage(message);
				}
			} else {
				Message message = activity.orderPayHandler.obtainMessage();
				message.what = 4;
				message.obj = "网络异常，请稍后重试";
				activity.orderPayHandler.sendMessage(message);
			}

		} catch (Exception e) {
			e.printStackTrace();
			Message message = activity.orderPayHandler.obtainMessage();
			message.what = 4;
			message.obj = "网络异常，请稍后重试";
			activity.orderPayHandler.sendMessage(message);
		} finally {
			LoadingDialogManager.getInstance().dismissLoading();
			Looper.myLooper().quit();
			Looper.loop();
		}
	}

}

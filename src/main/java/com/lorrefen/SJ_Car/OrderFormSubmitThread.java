/*
 * Posts the order parameters with the given helper and turns the reply into a message for the
 * given handler. When the response is 1, it sends what 3 with an OrderInfo built from the return
 * object; otherwise it sends what 4 with the returned text. A null reply or any exception sends
 * what 4 with a fixed retry text. The loading dialog is dismissed in finally, and a handler such
 * as OrderFormResultHandler acts on 3 and 4 on its own thread.
 */
package com.lorrefen.SJ_Car;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import java.util.Map;

import org.json.JSONObject;

import app.init.HttpClientHelper;
import com.lorrefen.SJ_Car.CarModels.OrderInfo;
import com.lorrefen.SJ_Car.dialog.LoadingDialogManager;

/**
 * 旧版预约表单提交订单(suborder): 成功 3 带订单, 失败 4 带提示, 发给表单的 handler
 */
abstract class OrderFormSubmitThread extends Thread {
	private final Context context;
	private final Handler handler;
	private final HttpClientHelper helper;
	private final Map params;

	OrderFormSubmitThread(Context context, Handler handler, HttpClientHelper helper, Map params) {
		this.context = context;
		this.handler = handler;
		this.helper = helper;
		this.params = params;
	}

	@Override
	public void run() {
		try {
			String result = helper.request("https://www.carservice.example/index.php/appService/suborder", params, context);
			if (result != null) {
				JSONObject json = new JSONObject(result);
				Message message = handler.obtainMessage();
				// A missing field in return throws before sendMessage and lands in catch, so a
				// half-built order is never sent.
				if (1 == json.getInt("response")) {
					JSONObject data = json.getJSONObject("return");
					OrderInfo orderInfo = new OrderInfo();
					orderInfo.setOrderId(data.getString("order_id"));
					orderInfo.setOrderSn(data.getString("order_sn"));
					orderInfo.setGoodsAmount(data.getString("goods_amount"));
					orderInfo.setOrderSource(data.getString("order_source"));
					orderInfo.setPay(data.getString("pay"));
					message.what = 3;
					message.obj = orderInfo;
				} else {
					message.what = 4;
					message.obj = json.getString("return");
				}
				handler.sendMessage(message);
			} else {
				// A null reply gets the same retry text as an exception.
				handler.obtainMessage(4, "提交失败,请稍后重试").sendToTarget();
			}
		} catch (Exception e) {
			e.printStackTrace();
			handler.obtainMessage(4, "提交失败,请稍后重试").sendToTarget();
		} finally {
			LoadingDialogManager.getInstance().dismissLoading();
		}
	}
}

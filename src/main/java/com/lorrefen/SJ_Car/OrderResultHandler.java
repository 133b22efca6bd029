/*
 * Receives the outcome of PayOrderThread and acts on the what code: 4 shows the message text as a
 * toast, 2 opens TzPageActivity, and 3 handles a submitted order that may need payment. For 3 it
 * clears the "yzm" preferences and, when logged in, deducts the spent integral and evalue from the
 * stored "grzx" values. It then starts Alipay or WeChat payment for a positive amount, or goes
 * straight to TzPageActivity otherwise.
 */
package com.lorrefen.SJ_Car;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;

import com.lorrefen.SJ_Car.alipay.AlipayPayer;
import com.lorrefen.SJ_Car.application.MyApplication;
import com.lorrefen.SJ_Car.CarModels.OrderInfo;
import app.common.AppUtils;
import com.lorrefen.SJ_Car.weixin.WeixinPayer;

import java.util.HashMap;
import java.util.Map;

class OrderResultHandler extends Handler {
	OrderResultHandler(SmmrTxxxActivity activity) {
		this.activity = activity;
	}
	
	final SmmrTxxxActivity activity;
	public void handleMessage(Message msg) {
		switch (msg.what) {

		case 4:
			AppUtils.showToast(activity, msg.obj.toString());
			break;

		case 2:
			Intent intent = new Intent(activity,
					TzPageActivity.class);
			activity.startActivity(intent);
			break;
		case 3:

			SharedPreferences sharedPreferences = activity.getSharedPreferences(
					"yzm", Context.MODE_PRIVATE);
			sharedPreferences.edit().clear().commit();

			if(MyApplication.isLoggedIn) {
				Map sessionMap = PrefsStore.getInstance().readMap(activity.getSharedPreferences(
						"grzx", Context.MODE_PRIVATE));

				Map<String, String> userMap = new HashMap<String, String>();
				// The new balances come from subtract2 applied to the stored values and the
				// amounts sent in the order params; only these two keys are written back.
				userMap.put("integral", AppUtils.subtract2((String) sessionMap.get("integral".toString()),
							(String) activity.params.get("integral")).toString());
				userMap.put("evalue", AppUtils.subtract2((String) sessionMap.get("evalue".toString()),
							(String) activity.params.get("evalue")).toString());
				
				PrefsStore.getInstance().save(activity.getSharedPreferences("grzx",
						Context.MODE_PRIVATE), userMap);
			}
			
			OrderInfo orderInfo = (OrderInfo) msg.obj;
			// goodsAmount大于0需要调用第三方支付
			if (!(0 >= Double.valueOf(orderInfo.getGoodsAmount()))) {
				// Pay "2" routes to Alipay and "4" to WeChat; any other pay value with a positive
				// amount does nothing further.
				if ("2".equals(orderInfo.getPay())) {
					AlipayPayer alipayPayer = new AlipayPayer(
							activity, activity);
					// 调用支付宝支付
					alipayPayer.pay(orderInfo.getOrderSn(), "上门汽车美容", "上门汽车美容",
							orderInfo.getGoodsAmount(), "0", orderInfo
									.getOrderId());
				} else if ("4".equals(orderInfo.getPay())) {
					WeixinPayer weixinPayer = new WeixinPayer(
							activity.getApplicationContext());
					weixinPayer.pay(orderInfo.getOrderSn(), "上门汽车美容", Double
							.valueOf(orderInfo.getGoodsAmount()));
				}
			} else {
				Intent intent1 = new Intent(activity,
						TzPageActivity.class);
				activity.startActivity(intent1);

			}

			break;
		default:
			break;
		}
	}
}

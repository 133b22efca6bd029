/*
 * Acts on SubOrderThread's result codes on the UI thread: 2 opens TzPageActivity, 4 shows msg.obj
 * as a toast, and 3 settles local balances and then starts payment for the OrderInfo in msg.obj.
 * The amount paid comes from orderInfo's prices when destatus is "1", otherwise from the order's
 * goods amount.
 */
package com.lorrefen.SJ_Car;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Handler;
import android.os.Message;
import app.common.AppUtils;

import com.lorrefen.SJ_Car.alipay.AlipayPayer;
import com.lorrefen.SJ_Car.application.MyApplication;
import com.lorrefen.SJ_Car.weixin.WeixinPayer;

import java.util.HashMap;
import java.util.Map;

class JlyTxxxPayHandler extends Handler {
    final JlyTxxxActivity activity;

	JlyTxxxPayHandler(JlyTxxxActivity act) {
		activity = act;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case 2:
				activity.startActivity(new Intent(activity, TzPageActivity.class));
				break;
			case 3:
				SharedPreferences prefs6 = activity.getSharedPreferences("yzm", Context.MODE_PRIVATE);
    			Editor editor6 = prefs6.edit();
    			editor6.clear().commit();
    			if (MyApplication.isLoggedIn) {
        			// For a logged-in user, the cached integral and evalue in grzx are lowered by
        			// the amounts this order used, e.g. a cached 100 minus 30 used saves 70.
        			Map data = PrefsStore.getInstance().readMap(activity.getSharedPreferences("grzx", Context.MODE_PRIVATE));
        			Map tmp = new HashMap();
        			tmp.put("integral", AppUtils.subtract2((String)data.get("integral".toString()), (String)activity.orderParams.get("integral")).toString());
        			tmp.put("evalue", AppUtils.subtract2((String)data.get("evalue".toString()), (String)activity.orderParams.get("evalue")).toString());
        			PrefsStore.getInstance().save(activity.getSharedPreferences("grzx", Context.MODE_PRIVATE), tmp);
        		}
        		
        		CarModels.OrderInfo info = (CarModels.OrderInfo)msg.obj;
        		activity.actionCallback = info;
				// A goods amount of 0 or less, e.g. "0.00", needs no payment and goes straight to
				// TzPageActivity; a non-numeric amount makes Double.valueOf throw.
				if (0.00 >= Double.valueOf(info.getGoodsAmount())) {
					activity.startActivity(new Intent(activity, TzPageActivity.class));
				} else {
					if ("1".equals(activity.orderInfo.get("destatus"))) {
						// Pay code "2" pays through AlipayPayer and "4" through WeixinPayer; any
						// other code starts no payment.
						if ("2".equals(activity.actionCallback.getPay())) {
							AlipayPayer alipayPayer = new AlipayPayer(activity, activity);
	        	    		alipayPayer.pay(activity.actionCallback.getOrderSn(), "行车记录仪", "行车记录仪", (String)activity.orderInfo.get("prices"), (String)activity.orderInfo.get("destatus"), activity.actionCallback.getOrderId());
						} else if ("4".equals(activity.actionCallback.getPay())) {
	        				WeixinPayer wxpayPayer = new WeixinPayer(activity);
	        				wxpayPayer.pay(activity.actionCallback.getOrderSn(), "行车记录仪", Double.valueOf((String)activity.orderInfo.get("prices")));
						}
					} else {
						// In this branch the goods amount from the reply is the price for both
						// payers.
						if ("2".equals(activity.actionCallback.getPay())) {
							AlipayPayer alipayPayer = new AlipayPayer(activity, activity);
	        	    		alipayPayer.pay(activity.actionCallback.getOrderSn(), "行车记录仪", "行车记录仪", activity.actionCallback.getGoodsAmount(), (String)activity.orderInfo.get("destatus"), activity.actionCallback.getOrderId());
						} else if ("4".equals(activity.actionCallback.getPay())) {
							WeixinPayer wxpayPayer = new WeixinPayer(activity);
							wxpayPayer.pay(activity.actionCallback.getOrderSn(), "行车记录仪", Double.valueOf(activity.actionCallback.getGoodsAmount()));
						}
					}
				}
				break;
			case 4:
				AppUtils.showToast(activity, msg.obj.toString());
				break;
		}
	}
	
}

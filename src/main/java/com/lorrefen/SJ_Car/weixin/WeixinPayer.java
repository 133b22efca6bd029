package com.lorrefen.SJ_Car.weixin;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.lorrefen.SJ_Car.TzPageActivity;

import app.common.AppUtils;
import billing.BillingStandIn;

/**
 * 微信支付: the order goes to the pay service on a worker thread. Paid: the done page; not paid:
 * a toast, and the order stays unpaid (it can be paid again from the order list). Callers pass an
 * Activity or the application context, so the done page is started as a new task.
 */
public class WeixinPayer {

	Context context;

	private Handler handler = new Handler(Looper.getMainLooper());

	public WeixinPayer(Context context) {
		this.context = context;
	}

	public void pay(final String orderSn, String body, final Double amount) {
		new Thread() {
			@Override
			public void run() {
				final boolean paid = BillingStandIn.pay(orderSn, String.valueOf(amount), "weixin");
				handler.post(new Runnable() {
					@Override
					public void run() {
						if (paid) {
							Intent intent = new Intent(context, TzPageActivity.class);
							intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							context.startActivity(intent);
						} else {
							AppUtils.showToast(context, "微信支付暂不可用");
						}
					}
				});
			}
		}.start();
	}

}

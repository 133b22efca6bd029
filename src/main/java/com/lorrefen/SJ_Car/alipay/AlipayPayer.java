package com.lorrefen.SJ_Car.alipay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.lorrefen.SJ_Car.TzPageActivity;

import app.common.AppUtils;
import billing.BillingStandIn;

/**
 * 支付宝支付: the order goes to the pay service on a worker thread. Paid: the done page; not paid:
 * a toast, and the order stays unpaid (it can be paid again from the order list).
 */
public class AlipayPayer {

	Context context;

	Activity activity;

	private Handler handler = new Handler(Looper.getMainLooper());

	public AlipayPayer(Context context, Activity activity) {
		this.context = context;
		this.activity = activity;
	}

	public void pay(final String orderSn, String subject, String body, final String amount, String flag,
			String orderId) {
		new Thread() {
			@Override
			public void run() {
				final boolean paid = BillingStandIn.pay(orderSn, amount, "alipay");
				handler.post(new Runnable() {
					@Override
					public void run() {
						if (paid) {
							activity.startActivity(new Intent(activity, TzPageActivity.class));
						} else {
							AppUtils.showToast(context, "支付宝支付暂不可用");
						}
					}
				});
			}
		}.start();
	}

}

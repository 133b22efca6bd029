/*
 * Stores the online choice under the same "pay" key in both the "tijiaoxinxi" and "tijiaoxinxi1"
 * preferences, each with its own commit. It then highlights the online button and clears the
 * on-site one.
 */
package com.lorrefen.SJ_Car;

import android.content.Context;
import android.view.View;

/**
 * 在线支付: pay = "2"
 */
class OnlinePayListener implements View.OnClickListener {
	final TXXXActivity activity;

	OnlinePayListener(TXXXActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.getSharedPreferences("tijiaoxinxi", Context.MODE_PRIVATE).edit().putString("pay", "2").commit();
		activity.getSharedPreferences("tijiaoxinxi1", Context.MODE_PRIVATE).edit().putString("pay", "2").commit();
		activity.onlinePayButton.setBackgroundResource(R.drawable.pays_s);
		activity.onsitePayButton.setBackgroundResource(0);
	}
}

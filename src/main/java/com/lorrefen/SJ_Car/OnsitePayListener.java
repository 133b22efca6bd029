/*
 * Counterpart of OnlinePayListener for TXXXActivity. It writes "pay" to both preference files, so
 * either one read later holds the same choice, and moves the highlight to the on-site button.
 */
package com.lorrefen.SJ_Car;

import android.content.Context;
import android.view.View;

/**
 * 现场支付: pay = "1"
 */
class OnsitePayListener implements View.OnClickListener {
	final TXXXActivity activity;

	OnsitePayListener(TXXXActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.getSharedPreferences("tijiaoxinxi", Context.MODE_PRIVATE).edit().putString("pay", "1").commit();
		activity.getSharedPreferences("tijiaoxinxi1", Context.MODE_PRIVATE).edit().putString("pay", "1").commit();
		activity.onsitePayButton.setBackgroundResource(R.drawable.pays_s);
		activity.onlinePayButton.setBackgroundResource(0);
	}
}

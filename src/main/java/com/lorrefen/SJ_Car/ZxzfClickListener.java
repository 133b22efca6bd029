/*
 * Online payment tap on the promotion form. It commits pay "2" to cxzqtijiao, gives this button
 * the pays_s background and removes the on-site button's background.
 */
package com.lorrefen.SJ_Car;

import android.content.Context;
import android.view.View;

/**
 * 在线支付: pay = "2"
 */
class ZxzfClickListener implements View.OnClickListener {
	final CxzqTxxxActivity activity;

	ZxzfClickListener(CxzqTxxxActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.getSharedPreferences("cxzqtijiao", Context.MODE_PRIVATE).edit().putString("pay", "2").commit();
		activity.onlinePayButton.setBackgroundResource(R.drawable.pays_s);
		activity.onsitePayButton.setBackgroundResource(0);
	}
}

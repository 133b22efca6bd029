/*
 * Online payment button: it stores pay "2" in the form preferences, highlights itself and clears
 * the on-site button's background. The on-site button does the reverse.
 */
package com.lorrefen.SJ_Car;

import android.content.Context;
import android.view.View;

/**
 * 在线支付: pay = "2"
 */
class JyjcOnlinePayClickListener implements View.OnClickListener {
	final JyjcTxxxActivity activity;

	JyjcOnlinePayClickListener(JyjcTxxxActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.getSharedPreferences("jyjctijiao", Context.MODE_PRIVATE).edit().putString("pay", "2").commit();
		activity.zxzfButton.setBackgroundResource(R.drawable.pays_s);
		activity.xczfButton.setBackgroundResource(0);
	}
}

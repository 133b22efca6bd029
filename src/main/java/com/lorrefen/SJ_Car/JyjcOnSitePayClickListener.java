/*
 * On-site payment button: it stores pay "1" in the form preferences, highlights itself and clears
 * the online button's background, so only one of the two looks chosen.
 */
package com.lorrefen.SJ_Car;

import android.content.Context;
import android.view.View;

/**
 * 现场支付: pay = "1"
 */
class JyjcOnSitePayClickListener implements View.OnClickListener {
	final JyjcTxxxActivity activity;

	JyjcOnSitePayClickListener(JyjcTxxxActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.getSharedPreferences("jyjctijiao", Context.MODE_PRIVATE).edit().putString("pay", "1").commit();
		activity.xczfButton.setBackgroundResource(R.drawable.pays_s);
		activity.zxzfButton.setBackgroundResource(0);
	}
}

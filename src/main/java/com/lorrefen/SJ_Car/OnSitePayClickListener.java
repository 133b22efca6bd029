/*
 * Records on-site payment in the "escjctijiao" preferences with a synchronous commit. It then
 * marks the choice by giving this button the pays_s background and clearing the online button's
 * background.
 */
package com.lorrefen.SJ_Car;

import android.content.Context;
import android.view.View;

/**
 * 现场支付: pay = "1"
 */
class OnSitePayClickListener implements View.OnClickListener {
	final ESCJCTxxxActivity activity;

	OnSitePayClickListener(ESCJCTxxxActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.getSharedPreferences("escjctijiao", Context.MODE_PRIVATE).edit().putString("pay", "1").commit();
		activity.onSitePayButton.setBackgroundResource(R.drawable.pays_s);
		activity.onlinePayButton.setBackgroundResource(0);
	}
}

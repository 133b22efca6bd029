/*
 * Mirror of OnSitePayClickListener: it writes the online choice to the same "escjctijiao" key with
 * commit. It then highlights this button and removes the on-site button's background, so only one
 * looks selected.
 */
package com.lorrefen.SJ_Car;

import android.content.Context;
import android.view.View;

/**
 * 在线支付: pay = "2"
 */
class OnlinePayClickListener implements View.OnClickListener {
	final ESCJCTxxxActivity activity;

	OnlinePayClickListener(ESCJCTxxxActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.getSharedPreferences("escjctijiao", Context.MODE_PRIVATE).edit().putString("pay", "2").commit();
		activity.onlinePayButton.setBackgroundResource(R.drawable.pays_s);
		activity.onSitePayButton.setBackgroundResource(0);
	}
}

/*
 * Forwards a click to the activity's goBack.
 */
package com.lorrefen.SJ_Car;

import android.view.View;

class SalesPromoResetListener implements View.OnClickListener {
	SalesPromoResetListener(SalesPromotionActivity activity) {
		this.activity = activity;
	}
	
	final SalesPromotionActivity activity;
	public void onClick(View view) {
		activity.goBack();
	}
}

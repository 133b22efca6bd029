/*
 * On click, calls openModule with the activity's cid and itemId fields as they stand at click
 * time.
 */
package com.lorrefen.SJ_Car;

import android.view.View;

class SalesPromoSearchListener implements View.OnClickListener {
	SalesPromoSearchListener(SalesPromotionActivity activity) {
		this.activity = activity;
	}
	
	final SalesPromotionActivity activity;
	public void onClick(View view) {
		activity.openModule(activity.cid, activity.itemId);
	}
}

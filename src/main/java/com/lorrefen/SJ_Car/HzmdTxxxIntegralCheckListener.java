/*
 * Each change of the partner-store points box passes the new state to the inherited deduct. It
 * also passes price, cash, integral, totalPriceView and submitPrefs.
 */
package com.lorrefen.SJ_Car;

import android.widget.CompoundButton;

/**
 * 合作门店表单的积分抵扣
 */
class HzmdTxxxIntegralCheckListener extends OrderFormPointsListener {
	final HzmdTxxxActivity activity;

	HzmdTxxxIntegralCheckListener(HzmdTxxxActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		deduct(isChecked, activity.price, activity.cash, activity.integral, activity.totalPriceView, activity.submitPrefs);
	}
}

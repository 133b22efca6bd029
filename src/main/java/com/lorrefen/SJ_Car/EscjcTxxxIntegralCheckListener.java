/*
 * Each change of the inspection form's points box passes the new state to the inherited deduct. It
 * also passes price, cash, integral, totalText and orderPrefs.
 */
package com.lorrefen.SJ_Car;

import android.widget.CompoundButton;

/**
 * 二手车检测表单的积分抵扣
 */
class EscjcTxxxIntegralCheckListener extends OrderFormPointsListener {
	final ESCJCTxxxActivity activity;

	EscjcTxxxIntegralCheckListener(ESCJCTxxxActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		deduct(isChecked, activity.price, activity.cash, activity.integral, activity.totalText, activity.orderPrefs);
	}
}

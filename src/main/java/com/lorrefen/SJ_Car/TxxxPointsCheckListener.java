/*
 * Points-deduction checkbox for the home-maintenance form. On each toggle it hands the activity's
 * price, cash, points, total view and both order preference files to the shared deduct method.
 */
package com.lorrefen.SJ_Car;

import android.widget.CompoundButton;

/**
 * 上门保养表单的积分抵扣
 */
class TxxxPointsCheckListener extends OrderFormPointsListener {
	final TXXXActivity activity;

	TxxxPointsCheckListener(TXXXActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		deduct(isChecked, activity.totalPrice, activity.cashAmount, activity.points, activity.totalText,
				activity.orderPrefs, activity.orderPrefsAlt);
	}
}

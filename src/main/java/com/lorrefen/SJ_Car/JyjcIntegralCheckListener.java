/*
 * Points switch of the rescue-check form. Each toggle calls deduct with the activity's current
 * price, cash, points, total view and order preferences.
 */
package com.lorrefen.SJ_Car;

import android.widget.CompoundButton;

/**
 * 汽车救援检测表单的积分抵扣
 */
class JyjcIntegralCheckListener extends OrderFormPointsListener {
	final JyjcTxxxActivity activity;

	JyjcIntegralCheckListener(JyjcTxxxActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		deduct(isChecked, activity.price, activity.cash, activity.integral, activity.totalText, activity.orderPrefs);
	}
}

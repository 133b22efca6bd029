/*
 * Each change of the promotion form's points box passes the new state to the inherited deduct. It
 * also passes the activity's totalPrice, cash, integral, totalView and orderPrefs.
 */
package com.lorrefen.SJ_Car;

import android.widget.CompoundButton;

/**
 * 促销商品表单的积分抵扣
 */
class CxzqIntegralCheckListener extends OrderFormPointsListener {
	final CxzqTxxxActivity activity;

	CxzqIntegralCheckListener(CxzqTxxxActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		deduct(isChecked, activity.totalPrice, activity.cash, activity.integral, activity.totalView, activity.orderPrefs);
	}
}

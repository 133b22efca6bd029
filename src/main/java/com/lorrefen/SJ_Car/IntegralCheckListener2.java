package com.lorrefen.SJ_Car;

import android.widget.CompoundButton;

/**
 * 积分抵扣: 选中时用积分抵掉余下的金额(100积分抵1元), 不选时不抵
 */
class IntegralCheckListener2 implements CompoundButton.OnCheckedChangeListener {
	final ESCJCTxxxActivity activity;

	IntegralCheckListener2(ESCJCTxxxActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		double rest = Math.max(activity.price - activity.cash, 0);
		int used = 0;
		if (isChecked) {
			used = (int) Math.min(activity.integral, rest * 100);
		}
		activity.orderPrefs.edit().putString("integral", String.valueOf(used)).commit();
		activity.totalText.setText(String.format("%.2f", rest - used / 100.0));
	}
}

/*
 * Holds the points-deduction arithmetic shared by the form subclasses, which call deduct from
 * their onCheckedChanged.
 */
package com.lorrefen.SJ_Car;

import android.content.SharedPreferences;
import android.widget.CompoundButton;
import android.widget.TextView;

/**
 * 旧版预约表单的积分抵扣; deduct 算出用掉的积分
 */
abstract class OrderFormPointsListener implements CompoundButton.OnCheckedChangeListener {
	/**
	 * 选中时用积分抵掉余下的金额(100积分抵1元), 不选时不抵; 用掉的积分写进各个表单, 显示应付金额
	 */
	final void deduct(boolean isChecked, double price, double cash, double integral, TextView totalView,
			SharedPreferences... forms) {
		// rest is the price left after cash and is never below zero.
		double rest = Math.max(price - cash, 0);
		int used = 0;
		if (isChecked) {
			// Example: price 50, cash 20 and integral 1000 give rest 30 and rest*100 = 3000, so
			// used is 1000 and the shown total is 20.00.
			used = (int) Math.min(integral, Math.round(rest * 100));
		}
		for (SharedPreferences form : forms) {
			form.edit().putString("integral", String.valueOf(used)).commit();
		}
		totalView.setText(String.format("%.2f", rest - used / 100.0));
	}
}

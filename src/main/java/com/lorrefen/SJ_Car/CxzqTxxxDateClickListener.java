/*
 * Opens CalendarActivity for the promotion form with toActivity "cxzq" and type "3". Type "3" is
 * the same code CouponClickListener uses for this form. The stored meal_id and the chosen city are
 * passed as well.
 */
package com.lorrefen.SJ_Car;

import android.content.Context;
import android.content.Intent;
import android.view.View;

/**
 * 预约日期: 保存已填的信息, 到日历选日期和时间段
 */
class CxzqTxxxDateClickListener implements View.OnClickListener {
	final CxzqTxxxActivity activity;

	CxzqTxxxDateClickListener(CxzqTxxxActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.saveDraft();
		Intent intent = new Intent(activity, CalendarActivity.class);
		intent.putExtra("toActivity", "cxzq");
		// getString falls back to "" when a key is absent, so meal_id and area are always set,
		// possibly empty.
		intent.putExtra("meal_id", activity.getSharedPreferences("cxzqtijiao", Context.MODE_PRIVATE).getString("meal_id", ""));
		intent.putExtra("area", activity.getSharedPreferences("homedw", Context.MODE_PRIVATE).getString("xzcity", ""));
		intent.putExtra("type", "3");
		activity.startActivity(intent);
	}
}

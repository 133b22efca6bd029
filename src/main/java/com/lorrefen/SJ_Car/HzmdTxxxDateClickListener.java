/*
 * Opens CalendarActivity from the partner-store form with toActivity "hzmd" and type "5". Unlike
 * the other two date listeners, it also passes activity.source as the "bj" extra.
 */
package com.lorrefen.SJ_Car;

import android.content.Context;
import android.content.Intent;
import android.view.View;

/**
 * 预约日期: 保存已填的信息, 到日历选日期和时间段
 */
class HzmdTxxxDateClickListener implements View.OnClickListener {
	final HzmdTxxxActivity activity;

	HzmdTxxxDateClickListener(HzmdTxxxActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.saveDraft();
		Intent intent = new Intent(activity, CalendarActivity.class);
		intent.putExtra("toActivity", "hzmd");
		intent.putExtra("bj", activity.source);
		// Missing keys fall back to "", so meal_id and area are always set.
		intent.putExtra("meal_id", activity.getSharedPreferences("hzmdtijiao", Context.MODE_PRIVATE).getString("meal_id", ""));
		intent.putExtra("area", activity.getSharedPreferences("homedw", Context.MODE_PRIVATE).getString("xzcity", ""));
		intent.putExtra("type", "5");
		activity.startActivity(intent);
	}
}

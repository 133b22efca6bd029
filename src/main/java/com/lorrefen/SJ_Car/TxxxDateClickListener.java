/*
 * Date button on the home-maintenance form: it saves the draft, then opens CalendarActivity with
 * the source, meal_id, city and type extras.
 */
package com.lorrefen.SJ_Car;

import android.content.Context;
import android.content.Intent;
import android.view.View;

/**
 * 预约日期: 保存已填的信息, 到日历选日期和时间段
 */
class TxxxDateClickListener implements View.OnClickListener {
	final TXXXActivity activity;

	TxxxDateClickListener(TXXXActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// This runs first so that the values typed so far are stored before this page is left.
		activity.saveOrderDraft();
		Intent intent = new Intent(activity, CalendarActivity.class);
		intent.putExtra("toActivity", "smby");
		intent.putExtra("bs", activity.source);
		// meal_id comes from the same source-chosen form file (tijiaoxinxi1 for dby), and is an
		// empty string when unset.
		intent.putExtra("meal_id", activity.getSharedPreferences("dby".equals(activity.source) ? "tijiaoxinxi1" : "tijiaoxinxi", Context.MODE_PRIVATE).getString("meal_id", ""));
		// xzcity is the city stored in homedw, or an empty string if none is stored.
		intent.putExtra("area", activity.getSharedPreferences("homedw", Context.MODE_PRIVATE).getString("xzcity", ""));
		intent.putExtra("type", "1");
		activity.startActivity(intent);
	}
}

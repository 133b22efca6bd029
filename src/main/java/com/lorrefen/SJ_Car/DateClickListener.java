/*
 * Opens CalendarActivity from the used-car inspection form with toActivity "escjc" and type "6".
 * It also passes the meal_id that ConfirmClickListener stored in escjctijiao and the city from
 * homedw.
 */
package com.lorrefen.SJ_Car;

import android.content.Context;
import android.content.Intent;
import android.view.View;

/**
 * 预约日期: 保存已填的信息, 到日历选日期和时间段
 */
class DateClickListener implements View.OnClickListener {
	final ESCJCTxxxActivity activity;

	DateClickListener(ESCJCTxxxActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.saveForm();
		Intent intent = new Intent(activity, CalendarActivity.class);
		intent.putExtra("toActivity", "escjc");
		// Missing keys fall back to "", so these extras are always present, possibly empty.
		intent.putExtra("meal_id", activity.getSharedPreferences("escjctijiao", Context.MODE_PRIVATE).getString("meal_id", ""));
		intent.putExtra("area", activity.getSharedPreferences("homedw", Context.MODE_PRIVATE).getString("xzcity", ""));
		// "6" is the same type code that EscjcTxxxCouponClickListener passes for this form.
		intent.putExtra("type", "6");
		activity.startActivity(intent);
	}
}

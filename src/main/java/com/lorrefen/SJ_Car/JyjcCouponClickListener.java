package com.lorrefen.SJ_Car;

import android.content.Intent;
import android.view.View;

/**
 * 优惠券: 未登录先登录
 */
class JyjcCouponClickListener implements View.OnClickListener {
	final JyjcTxxxActivity activity;

	JyjcCouponClickListener(JyjcTxxxActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (!activity.loggedIn) {
			activity.startActivity(new Intent(activity, LoginActivity.class));
		} else {
			Intent intent = new Intent(activity, TxxxYouhuiquanActivity.class);
			intent.putExtra("activity", "JyjcTxxxActivity");
			intent.putExtra("module_id", "4");
			intent.putExtra("item_id", activity.getSharedPreferences("jyjctijiao", 0).getString("meal_id", ""));
			activity.startActivity(intent);
		}
	}
}

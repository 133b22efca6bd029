package com.lorrefen.SJ_Car;

import android.content.Intent;
import android.view.View;

/**
 * 优惠券: 未登录先登录
 */
class CouponClickListener implements View.OnClickListener {
	final CxzqTxxxActivity activity;

	CouponClickListener(CxzqTxxxActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (!activity.hasLogin) {
			activity.startActivity(new Intent(activity, LoginActivity.class));
		} else {
			Intent intent = new Intent(activity, TxxxYouhuiquanActivity.class);
			intent.putExtra("activity", "CxzqTxxxActivity");
			intent.putExtra("module_id", "3");
			intent.putExtra("item_id", activity.getSharedPreferences("cxzqtijiao", 0).getString("meal_id", ""));
			activity.startActivity(intent);
		}
	}
}

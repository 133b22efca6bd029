package com.lorrefen.SJ_Car;

import android.content.Intent;
import android.view.View;

/**
 * 优惠券: 未登录先登录
 */
class CouponClickListener2 implements View.OnClickListener {
	final ESCJCTxxxActivity activity;

	CouponClickListener2(ESCJCTxxxActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (!activity.hasLogin) {
			activity.startActivity(new Intent(activity, LoginActivity.class));
		} else {
			Intent intent = new Intent(activity, TxxxYouhuiquanActivity.class);
			intent.putExtra("activity", "ESCJCTxxxActivity");
			intent.putExtra("module_id", "6");
			intent.putExtra("item_id", activity.getSharedPreferences("escjctijiao", 0).getString("meal_id", ""));
			activity.startActivity(intent);
		}
	}
}

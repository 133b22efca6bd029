package com.lorrefen.SJ_Car;

import android.content.Intent;
import android.view.View;

/**
 * 优惠券: 未登录先登录
 */
class TxxxCouponClickListener implements View.OnClickListener {
	final TXXXActivity activity;

	TxxxCouponClickListener(TXXXActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (!activity.hasLogin) {
			activity.startActivity(new Intent(activity, LoginActivity.class));
		} else {
			Intent intent = new Intent(activity, TxxxYouhuiquanActivity.class);
			intent.putExtra("activity", "TXXXActivity");
			intent.putExtra("module_id", "1");
			intent.putExtra("item_id", activity.getSharedPreferences("dby".equals(activity.source) ? "tijiaoxinxi1" : "tijiaoxinxi", 0).getString("meal_id", ""));
			activity.startActivity(intent);
		}
	}
}

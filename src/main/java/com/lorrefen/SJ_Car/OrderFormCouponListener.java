/*
 * Click handler for the coupon field. The subclass reports through loggedIn whether the user is
 * signed in. If not, the login screen opens; otherwise the coupon screen opens with the screen
 * name, the module id and the meal_id saved in the form's preferences.
 */
package com.lorrefen.SJ_Car;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

/**
 * 旧版预约表单的优惠券: 未登录先登录, 否则按表单的模块和套餐选券
 */
abstract class OrderFormCouponListener implements View.OnClickListener {
	private final Activity activity;
	private final String screen;
	private final String moduleId;
	private final String formPrefs;

	OrderFormCouponListener(Activity activity, String screen, String moduleId, String formPrefs) {
		this.activity = activity;
		this.screen = screen;
		this.moduleId = moduleId;
		this.formPrefs = formPrefs;
	}

	/** 表单是否已登录 */
	abstract boolean loggedIn();

	@Override
	public void onClick(View v) {
		if (!loggedIn()) {
			activity.startActivity(new Intent(activity, LoginActivity.class));
		} else {
			Intent intent = new Intent(activity, TxxxYouhuiquanActivity.class);
			intent.putExtra("activity", screen);
			intent.putExtra("module_id", moduleId);
			// An empty string is sent when no meal has been picked yet.
			intent.putExtra("item_id", activity.getSharedPreferences(formPrefs, Context.MODE_PRIVATE).getString("meal_id", ""));
			activity.startActivity(intent);
		}
	}
}

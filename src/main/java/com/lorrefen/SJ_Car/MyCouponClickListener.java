/*
 * Checks the global MyApplication.isLoggedIn flag on each tap to choose between MyYhqActivity and
 * LoginActivity. LoginThread sets this flag and LogoutClickListener clears it.
 */
package com.lorrefen.SJ_Car;

import android.content.Intent;
import android.view.View;

import com.lorrefen.SJ_Car.application.MyApplication;

/**
 * 个人中心：我的优惠券；未登录时打开登录页
 */
class MyCouponClickListener implements View.OnClickListener {

	final MyActivity activity;

	MyCouponClickListener(MyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (MyApplication.isLoggedIn) {
			activity.startActivity(new Intent(activity, MyYhqActivity.class));
		} else {
			activity.startActivity(new Intent(activity, LoginActivity.class));
		}
	}

}

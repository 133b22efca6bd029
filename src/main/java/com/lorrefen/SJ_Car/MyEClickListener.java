/*
 * Picks its target at tap time from the global MyApplication.isLoggedIn flag: MyEActivity when it
 * is true, LoginActivity otherwise. No result is expected back from either.
 */
package com.lorrefen.SJ_Car;

import android.content.Intent;
import android.view.View;

import com.lorrefen.SJ_Car.application.MyApplication;

/**
 * 个人中心：E值；未登录时打开登录页
 */
class MyEClickListener implements View.OnClickListener {

	final MyActivity activity;

	MyEClickListener(MyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (MyApplication.isLoggedIn) {
			activity.startActivity(new Intent(activity, MyEActivity.class));
		} else {
			activity.startActivity(new Intent(activity, LoginActivity.class));
		}
	}

}

/*
 * Checks MyApplication.isLoggedIn on each click. It opens the personal information screen when the
 * flag is set and the login screen otherwise, so a login made in the meantime takes effect.
 */
package com.lorrefen.SJ_Car;

import android.content.Intent;
import android.view.View;

import com.lorrefen.SJ_Car.application.MyApplication;

/**
 * 个人中心：头像，打开个人信息；未登录时打开登录页
 */
class AvatarClickListener implements View.OnClickListener {

	final MyActivity activity;

	AvatarClickListener(MyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (MyApplication.isLoggedIn) {
			activity.startActivity(new Intent(activity, MyGrxxActivity.class));
		} else {
			activity.startActivity(new Intent(activity, LoginActivity.class));
		}
	}

}

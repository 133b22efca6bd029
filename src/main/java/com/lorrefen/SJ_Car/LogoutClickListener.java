/*
 * Logs out by clearing every key in the "grzx" preferences with a synchronous commit and resetting
 * the global logged-in flag. It then calls onResume directly, so MyActivity reruns its resume
 * logic against the cleared data.
 */
package com.lorrefen.SJ_Car;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.lorrefen.SJ_Car.application.MyApplication;

/**
 * 个人中心：退出登录，清除保存的用户信息并刷新页面
 */
class LogoutClickListener implements View.OnClickListener {

	final MyActivity activity;

	LogoutClickListener(MyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		SharedPreferences.Editor editor = activity.getSharedPreferences("grzx", Context.MODE_PRIVATE).edit();
		editor.clear();
		editor.commit();
		MyApplication.isLoggedIn = false;
		activity.onResume();
	}

}

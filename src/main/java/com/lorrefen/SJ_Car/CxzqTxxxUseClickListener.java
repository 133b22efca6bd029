/*
 * Acts only when hasLogin is false, by opening LoginActivity. When the user is logged in, a click
 * does nothing.
 */
package com.lorrefen.SJ_Car;

import android.content.Intent;
import android.view.View;

/**
 * 积分使用: 未登录先登录
 */
class CxzqTxxxUseClickListener implements View.OnClickListener {
	final CxzqTxxxActivity activity;

	CxzqTxxxUseClickListener(CxzqTxxxActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (!activity.hasLogin) {
			activity.startActivity(new Intent(activity, LoginActivity.class));
		}
	}
}

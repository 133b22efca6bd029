/*
 * Opens MyDingdanActivity at index 1 when MyApplication.isLoggedIn is set, and LoginActivity
 * otherwise. The login state is read at click time, not when the listener is built.
 */
package com.lorrefen.SJ_Car;

import android.content.Intent;
import android.view.View;

import com.lorrefen.SJ_Car.application.MyApplication;

/**
 * 个人中心：待付款，打开我的订单第1页；未登录时打开登录页
 */
class OrderTab1ClickListener implements View.OnClickListener {

	final MyActivity activity;

	OrderTab1ClickListener(MyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (MyApplication.isLoggedIn) {
			Intent intent = new Intent(activity, MyDingdanActivity.class);
			intent.putExtra("index", 1);
			activity.startActivity(intent);
		} else {
			activity.startActivity(new Intent(activity, LoginActivity.class));
		}
	}

}

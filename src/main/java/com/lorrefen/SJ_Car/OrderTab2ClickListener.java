/*
 * Opens MyDingdanActivity at index 2 if MyApplication.isLoggedIn is true when clicked, otherwise
 * LoginActivity. The flag is checked on each click rather than once at construction.
 */
package com.lorrefen.SJ_Car;

import android.content.Intent;
import android.view.View;

import com.lorrefen.SJ_Car.application.MyApplication;

/**
 * 个人中心：待发货，打开我的订单第2页；未登录时打开登录页
 */
class OrderTab2ClickListener implements View.OnClickListener {

	final MyActivity activity;

	OrderTab2ClickListener(MyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (MyApplication.isLoggedIn) {
			Intent intent = new Intent(activity, MyDingdanActivity.class);
			intent.putExtra("index", 2);
			activity.startActivity(intent);
		} else {
			activity.startActivity(new Intent(activity, LoginActivity.class));
		}
	}

}

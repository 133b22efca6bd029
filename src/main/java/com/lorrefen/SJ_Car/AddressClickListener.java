/*
 * Reads MyApplication.isLoggedIn on each click. It opens the shipping-address manager when the
 * flag is set and the login screen otherwise. This screen is not finished.
 */
package com.lorrefen.SJ_Car;

import android.content.Intent;
import android.view.View;

import com.lorrefen.SJ_Car.application.MyApplication;

/**
 * 个人中心：收货地址；未登录时打开登录页
 */
class AddressClickListener implements View.OnClickListener {

	final MyActivity activity;

	AddressClickListener(MyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (MyApplication.isLoggedIn) {
			activity.startActivity(new Intent(activity, ManageShippingAddressActivity.class));
		} else {
			activity.startActivity(new Intent(activity, LoginActivity.class));
		}
	}

}

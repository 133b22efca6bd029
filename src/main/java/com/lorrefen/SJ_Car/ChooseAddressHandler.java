/*
 * Applies the address-list result from AddressListThread on the UI thread. Code 1 stores the list
 * on the activity, wraps it in a ChooseAddressAdapter and attaches ChooseAddressItemListener,
 * which later reads the same addresses field. Code 0 swaps the list for the no-address text, and
 * 404 shows the error layout while hiding the add and content layouts.
 */
package com.lorrefen.SJ_Car;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.util.ArrayList;

import adapter.ChooseAddressAdapter;

class ChooseAddressHandler extends Handler {

	final ChooseShippingAddressActivity activity;
	ChooseAddressHandler(ChooseShippingAddressActivity chooseShippingAddressActivity) {
		activity = chooseShippingAddressActivity;
	}

	@Override
	public void handleMessage(Message message) {
		switch (message.what) {
		// 地址列表已加载完毕
		case 1:
			activity.addresses = (ArrayList) message.obj; // 获取地址列表
			activity.adapter = new ChooseAddressAdapter(activity, activity.addresses);
			activity.listView.setAdapter(activity.adapter);
			activity.listView.setOnItemClickListener(new ChooseAddressItemListener(this));
			break;
		case 0:
			activity.noAddressText.setVisibility(View.VISIBLE);
			activity.listView.setVisibility(View.GONE);
			break;
		case 404:
			activity.noLayout.setVisibility(View.VISIBLE);
			activity.addLayout.setVisibility(View.GONE);
			activity.yesLayout.setVisibility(View.GONE);
			break;
		}
	}

	
}

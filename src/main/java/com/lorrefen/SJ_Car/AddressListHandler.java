/*
 * Applies the address list posted with what 1. The list replaces activity.addresses, and a fresh
 * ShippingAddressAdapter over it is set on the list view, so the view shows the new list object
 * instead of the old adapter's.
 */
package com.lorrefen.SJ_Car;

import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;

import adapter.ShippingAddressAdapter;

/**
 * 收货地址列表加载结果
 */
class AddressListHandler extends Handler {

	final ManageShippingAddressActivity activity;

	AddressListHandler(ManageShippingAddressActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message message) {
		// 0 (no address) and 404 (network error) leave the list as it was.
		if (message.what == 1) {
			activity.addresses = (ArrayList) message.obj;
			activity.addressAdapter = new ShippingAddressAdapter(activity, activity.addresses);
			activity.addressList.setAdapter(activity.addressAdapter);
		}
	}
}

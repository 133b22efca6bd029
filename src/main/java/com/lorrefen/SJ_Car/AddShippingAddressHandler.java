/*
 * Turns the result codes of the add-address request into a toast on the thread that owns this
 * handler: 1 reports success and closes the activity, while 0 and 404 only report failure.
 */
package com.lorrefen.SJ_Car;

import android.os.Handler;
import android.os.Message;

import app.common.AppUtils;

class AddShippingAddressHandler extends Handler {
	final AddShippingAddressActivity activity;
	AddShippingAddressHandler(AddShippingAddressActivity addShippingAddressActivity) {
		activity = addShippingAddressActivity;
	}

	@Override
	public void handleMessage(Message message) {
		switch (message.what) {
		case 1:
			AppUtils.showToast(activity, "新增成功！");
			activity.closeActivity();
			break;
		case 0:
		case 404:
			AppUtils.showToast(activity, "新增失败！");
			break;
		}
	}
}

/*
 * Checks the phone number typed in the form. When it is eleven digits starting with 1, it starts
 * the countdown timer and sends the number on a background thread to request a verification code;
 * otherwise it shows a toast and does nothing else.
 */
package com.lorrefen.SJ_Car;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import java.util.HashMap;
import java.util.Map;

import app.common.AppUtils;
import app.common.PhoneCodeTimer;
import app.init.HttpClientHelper;

/**
 * 旧版预约表单获取验证码: 手机号有效时开始倒计时并请求短信验证码
 */
abstract class OrderFormCodeListener implements View.OnClickListener {
	private final Context context;
	private final EditText phoneEdit;
	private final PhoneCodeTimer timer;

	OrderFormCodeListener(Context context, EditText phoneEdit, PhoneCodeTimer timer) {
		this.context = context;
		this.phoneEdit = phoneEdit;
		this.timer = timer;
	}

	@Override
	public void onClick(View v) {
		String phone = phoneEdit.getText().toString().trim();
		if ("".equals(phone)) {
			AppUtils.showToast(context, "请输入手机号码");
		} else if (!phone.matches("1[0-9]{10}")) {
			AppUtils.showToast(context, "请输入正确的11位手机号码");
		} else {
			// The timer starts before the request, and the request's result is never read here.
			timer.start();
			final Map params = new HashMap();
			params.put("phone", phone);
			new Thread() {
				@Override
				public void run() {
					new HttpClientHelper().request("http://www.carservice.example/index.php/appService/send_code",
							params, context);
				}
			}.start();
		}
	}
}

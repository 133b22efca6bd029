package com.lorrefen.SJ_Car;

import android.view.View;

import java.util.HashMap;
import java.util.Map;

import app.common.AppUtils;
import app.common.PhoneCodeTimer;
import app.init.HttpClientHelper;

/**
 * 获取验证码: 手机号有效时开始倒计时并请求短信验证码
 */
class TitleBackClickListener implements View.OnClickListener {
	final ESCJCTxxxActivity activity;
	private final PhoneCodeTimer timer;

	TitleBackClickListener(ESCJCTxxxActivity activity, PhoneCodeTimer timer) {
		this.activity = activity;
		this.timer = timer;
	}

	@Override
	public void onClick(View v) {
		String phone = activity.mobileEdit.getText().toString().trim();
		if ("".equals(phone)) {
			AppUtils.showToast(activity, "请输入手机号码");
		} else if (!phone.matches("1[0-9]{10}")) {
			AppUtils.showToast(activity, "请输入正确的11位手机号码");
		} else {
			timer.start();
			final Map params = new HashMap();
			params.put("phone", phone);
			new Thread() {
				@Override
				public void run() {
					new HttpClientHelper().request("http://www.carservice.example/index.php/appService/send_code",
							params, activity);
				}
			}.start();
		}
	}
}

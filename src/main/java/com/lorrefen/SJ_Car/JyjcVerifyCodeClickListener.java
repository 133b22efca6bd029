/*
 * Verification-code button of the rescue-check form; it binds OrderFormCodeListener to the mobile
 * field and the given PhoneCodeTimer.
 */
package com.lorrefen.SJ_Car;

import app.common.PhoneCodeTimer;

/**
 * 汽车救援检测表单获取验证码
 */
class JyjcVerifyCodeClickListener extends OrderFormCodeListener {
	JyjcVerifyCodeClickListener(JyjcTxxxActivity activity, PhoneCodeTimer timer) {
		super(activity, activity.mobileEdit, timer);
	}
}

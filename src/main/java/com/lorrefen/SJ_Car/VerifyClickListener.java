/*
 * Feeds the home-maintenance form's phoneEdit and the timer into OrderFormCodeListener's shared
 * code request.
 */
package com.lorrefen.SJ_Car;

import app.common.PhoneCodeTimer;

/**
 * 上门保养表单获取验证码
 */
class VerifyClickListener extends OrderFormCodeListener {
	VerifyClickListener(TXXXActivity activity, PhoneCodeTimer timer) {
		super(activity, activity.phoneEdit, timer);
	}
}

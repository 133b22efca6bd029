/*
 * Feeds the partner-store form's mobileEdit and the timer into OrderFormCodeListener's shared code
 * request.
 */
package com.lorrefen.SJ_Car;

import app.common.PhoneCodeTimer;

/**
 * 合作门店表单获取验证码
 */
class TitleClickListener extends OrderFormCodeListener {
	TitleClickListener(HzmdTxxxActivity activity, PhoneCodeTimer timer) {
		super(activity, activity.mobileEdit, timer);
	}
}

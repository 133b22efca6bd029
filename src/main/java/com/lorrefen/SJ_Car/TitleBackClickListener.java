/*
 * Feeds the used-car inspection form's mobileEdit and the timer into OrderFormCodeListener's
 * shared code request.
 */
package com.lorrefen.SJ_Car;

import app.common.PhoneCodeTimer;

/**
 * 二手车检测表单获取验证码
 */
class TitleBackClickListener extends OrderFormCodeListener {
	TitleBackClickListener(ESCJCTxxxActivity activity, PhoneCodeTimer timer) {
		super(activity, activity.mobileEdit, timer);
	}
}

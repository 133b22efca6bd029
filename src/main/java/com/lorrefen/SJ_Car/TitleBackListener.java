/*
 * Feeds the promotion form's mobileEdit and the timer into OrderFormCodeListener's shared code
 * request.
 */
package com.lorrefen.SJ_Car;

import app.common.PhoneCodeTimer;

/**
 * 促销商品表单获取验证码
 */
class TitleBackListener extends OrderFormCodeListener {
	TitleBackListener(CxzqTxxxActivity activity, PhoneCodeTimer timer) {
		super(activity, activity.mobileEdit, timer);
	}
}

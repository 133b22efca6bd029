/*
 * Binds the shared order-form submit thread to the used-car inspection screen and that screen's
 * handler.
 */
package com.lorrefen.SJ_Car;

import java.util.Map;

import app.init.HttpClientHelper;

/**
 * 二手车检测表单提交订单
 */
class SubmitOrderThread extends OrderFormSubmitThread {
	SubmitOrderThread(ESCJCTxxxActivity activity, HttpClientHelper helper, Map params) {
		super(activity, activity.handler, helper, params);
	}
}

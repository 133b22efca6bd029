/*
 * Binds the shared order-form submit thread to the promotion order screen and that screen's
 * handler.
 */
package com.lorrefen.SJ_Car;

import java.util.Map;

import app.init.HttpClientHelper;

/**
 * 促销商品表单提交订单
 */
class SubmitThread extends OrderFormSubmitThread {
	SubmitThread(CxzqTxxxActivity activity, HttpClientHelper helper, Map params) {
		super(activity, activity.handler, helper, params);
	}
}

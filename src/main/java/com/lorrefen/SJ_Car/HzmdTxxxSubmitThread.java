/*
 * Adds nothing to OrderFormSubmitThread. It only hands the base class the activity's own handler.
 */
package com.lorrefen.SJ_Car;

import java.util.Map;

import app.init.HttpClientHelper;

/**
 * 合作门店表单提交订单
 */
class HzmdTxxxSubmitThread extends OrderFormSubmitThread {
	HzmdTxxxSubmitThread(HzmdTxxxActivity activity, HttpClientHelper helper, Map params) {
		super(activity, activity.handler, helper, params);
	}
}

/*
 * Order-submitting thread of the rescue-check form; the result goes to the activity's handler
 * through OrderFormSubmitThread.
 */
package com.lorrefen.SJ_Car;

import java.util.Map;

import app.init.HttpClientHelper;

/**
 * 汽车救援检测表单提交订单
 */
class JyjcSubmitThread extends OrderFormSubmitThread {
	JyjcSubmitThread(JyjcTxxxActivity activity, HttpClientHelper helper, Map params) {
		super(activity, activity.handler, helper, params);
	}
}

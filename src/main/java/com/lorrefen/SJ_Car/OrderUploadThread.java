/*
 * Passes TXXXActivity's orderHandler to the shared submit thread, so that handler receives the
 * submit results.
 */
package com.lorrefen.SJ_Car;

import java.util.Map;

import app.init.HttpClientHelper;

/**
 * 上门保养表单提交订单
 */
class OrderUploadThread extends OrderFormSubmitThread {
	OrderUploadThread(TXXXActivity activity, HttpClientHelper helper, Map params) {
		super(activity, activity.orderHandler, helper, params);
	}
}

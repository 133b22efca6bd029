/*
 * An OrderFormResultHandler for the activity, labelled 促销商品, that names cxzqtijiao as its form
 * preferences.
 */
package com.lorrefen.SJ_Car;

/**
 * 促销商品表单的提交结果
 */
class CxzqTxxxHandler extends OrderFormResultHandler {
	CxzqTxxxHandler(CxzqTxxxActivity activity) {
		super(activity, "促销商品");
	}

	@Override
	String formPrefs() {
		return "cxzqtijiao";
	}
}

/*
 * Binds the shared area-picking behaviour of OrderFormAreaListener to the promotion form under the
 * key "cxzqtijiao". Each helper it receives is stored in activity.cityHelper.
 */
package com.lorrefen.SJ_Car;

import app.init.HttpClientHelper;

/**
 * 促销商品表单的地区
 */
class AreaClickListener extends OrderFormAreaListener {
	final CxzqTxxxActivity activity;

	AreaClickListener(CxzqTxxxActivity activity) {
		super(activity, "cxzqtijiao");
		this.activity = activity;
	}

	@Override
	void setHelper(HttpClientHelper helper) {
		activity.cityHelper = helper;
	}
}

package com.lorrefen.SJ_Car;

import app.init.HttpClientHelper;

/**
 * 二手车检测表单的地区
 */
class AreaClickListener2 extends OrderFormAreaListener {
	final ESCJCTxxxActivity activity;

	AreaClickListener2(ESCJCTxxxActivity activity) {
		super(activity, "escjctijiao");
		this.activity = activity;
	}

	@Override
	void setHelper(HttpClientHelper helper) {
		activity.payInfo = helper;
	}
}

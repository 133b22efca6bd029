/*
 * Area picker for the inspection form, bound to the escjctijiao preferences. setHelper stores the
 * HttpClientHelper it receives in activity.payInfo.
 */
package com.lorrefen.SJ_Car;

import app.init.HttpClientHelper;

/**
 * 二手车检测表单的地区
 */
class EscjcTxxxAreaClickListener extends OrderFormAreaListener {
	final ESCJCTxxxActivity activity;

	EscjcTxxxAreaClickListener(ESCJCTxxxActivity activity) {
		super(activity, "escjctijiao");
		this.activity = activity;
	}

	@Override
	void setHelper(HttpClientHelper helper) {
		activity.payInfo = helper;
	}
}

/*
 * Area picker of the rescue-check form. It gives OrderFormAreaListener the form name "jyjctijiao"
 * and stores the helper passed to setHelper on the activity.
 */
package com.lorrefen.SJ_Car;

import app.init.HttpClientHelper;

/**
 * 汽车救援检测表单的地区
 */
class JyjcAreaClickListener extends OrderFormAreaListener {
	final JyjcTxxxActivity activity;

	JyjcAreaClickListener(JyjcTxxxActivity activity) {
		super(activity, "jyjctijiao");
		this.activity = activity;
	}

	@Override
	void setHelper(HttpClientHelper helper) {
		activity.helper = helper;
	}
}

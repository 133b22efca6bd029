/*
 * Area picker for the home-maintenance form, built on OrderFormAreaListener; any helper it
 * receives is kept on the activity.
 */
package com.lorrefen.SJ_Car;

import app.init.HttpClientHelper;

/**
 * 上门保养表单的地区
 */
class TxxxAreaClickListener extends OrderFormAreaListener {
	final TXXXActivity activity;

	TxxxAreaClickListener(TXXXActivity activity) {
		// Source dby keeps its form in tijiaoxinxi1, and every other source, including null, uses
		// tijiaoxinxi.
		super(activity, "dby".equals(activity.source) ? "tijiaoxinxi1" : "tijiaoxinxi");
		this.activity = activity;
	}

	@Override
	void setHelper(HttpClientHelper helper) {
		activity.loadingHelper = helper;
	}
}

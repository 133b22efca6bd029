/*
 * Back button on the home-maintenance form: saveOrderDraft runs before openSmbyPage so that the
 * fields typed so far are kept.
 */
package com.lorrefen.SJ_Car;

import android.view.View;

/**
 * 返回: 先保存已填的信息
 */
class TxxxBackClickListener implements View.OnClickListener {
	final TXXXActivity activity;

	TxxxBackClickListener(TXXXActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.saveOrderDraft();
		activity.openSmbyPage();
	}
}

/*
 * Back button of the rescue-check form. It saves the draft before openJyjcActivity runs, so the
 * values already entered are kept.
 */
package com.lorrefen.SJ_Car;

import android.view.View;

/**
 * 返回: 先保存已填的信息
 */
class JyjcTxxxBackClickListener implements View.OnClickListener {
	final JyjcTxxxActivity activity;

	JyjcTxxxBackClickListener(JyjcTxxxActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.saveDraft();
		activity.openJyjcActivity();
	}
}

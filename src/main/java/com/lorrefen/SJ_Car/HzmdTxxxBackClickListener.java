/*
 * saveDraft runs before finishActivity, so the inputs are written before the form screen is
 * finished.
 */
package com.lorrefen.SJ_Car;

import android.view.View;

/**
 * 返回: 先保存已填的信息
 */
class HzmdTxxxBackClickListener implements View.OnClickListener {
	final HzmdTxxxActivity activity;

	HzmdTxxxBackClickListener(HzmdTxxxActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.saveDraft();
		AppManager.getInstance().finishActivity(activity);
	}
}

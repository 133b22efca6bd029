/*
 * On back, the inspection form is saved first, then goToEscjc runs, and then the form is finished
 * through AppManager.
 */
package com.lorrefen.SJ_Car;

import android.view.View;

/**
 * 返回: 先保存已填的信息
 */
class EscjcTxxxBackClickListener implements View.OnClickListener {
	final ESCJCTxxxActivity activity;

	EscjcTxxxBackClickListener(ESCJCTxxxActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.saveForm();
		activity.goToEscjc();
		AppManager.getInstance().finishActivity(activity);
	}
}

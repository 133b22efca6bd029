/*
 * Calls saveDraft before starting CxzqXiangqingActivity, so the form's values are stored first.
 * This screen itself is not finished here.
 */
package com.lorrefen.SJ_Car;

import android.view.View;
import android.content.Intent;

/**
 * 返回: 先保存已填的信息
 */
class BackClickListener implements View.OnClickListener {
	final CxzqTxxxActivity activity;

	BackClickListener(CxzqTxxxActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.saveDraft();
		activity.startActivity(new Intent(activity, CxzqXiangqingActivity.class));
	}
}

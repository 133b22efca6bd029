package com.lorrefen.SJ_Car;

import android.view.View;
import android.view.Window;

import com.lorrefen.SJ_Car.dialog.TanvinDialog;

/**
 * VIN 说明
 */
class JyjcVinHintClickListener implements View.OnClickListener {
	final JyjcTxxxActivity activity;

	JyjcVinHintClickListener(JyjcTxxxActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		TanvinDialog dialog = new TanvinDialog(activity);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.show();
	}
}

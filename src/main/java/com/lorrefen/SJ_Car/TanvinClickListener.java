package com.lorrefen.SJ_Car;

import android.view.View;
import android.view.Window;

import com.lorrefen.SJ_Car.dialog.TanvinDialog;

/**
 * VIN 说明
 */
class TanvinClickListener implements View.OnClickListener {
	final HzmdTxxxActivity activity;

	TanvinClickListener(HzmdTxxxActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		TanvinDialog dialog = new TanvinDialog(activity);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.show();
	}
}

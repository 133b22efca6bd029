/*
 * Opens the VIN help dialog, without a title bar, when the view this listener is set on is
 * clicked.
 */
package com.lorrefen.SJ_Car;

import android.content.Context;
import android.view.View;
import android.view.Window;

import com.lorrefen.SJ_Car.dialog.TanvinDialog;

/**
 * 旧版预约表单的 VIN 说明
 */
abstract class OrderFormVinListener implements View.OnClickListener {
	private final Context context;

	OrderFormVinListener(Context context) {
		this.context = context;
	}

	@Override
	public void onClick(View v) {
		TanvinDialog dialog = new TanvinDialog(context);
		// requestWindowFeature has to be called before show, while the dialog window has not yet
		// been built.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.show();
	}
}

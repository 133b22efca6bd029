/*
 * Tells the UpdateDialog's listener the update was declined, then dismisses the dialog.
 */
package com.lorrefen.SJ_Car.dialog;

import android.view.View;

class UpdateNoClickListener implements View.OnClickListener {

	final UpdateDialog dialog;

	UpdateNoClickListener(UpdateDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.listener.onUpdateCancelled();
		dialog.dismiss();
	}

}

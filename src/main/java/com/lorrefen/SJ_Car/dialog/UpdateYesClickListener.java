/*
 * Tells the UpdateDialog's listener the update was accepted, then dismisses the dialog.
 */
package com.lorrefen.SJ_Car.dialog;

import android.view.View;

class UpdateYesClickListener implements View.OnClickListener{
	final UpdateDialog dialog;
	
	UpdateYesClickListener(UpdateDialog dialog){
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.listener.onUpdateConfirmed();
		dialog.dismiss();
	}
}

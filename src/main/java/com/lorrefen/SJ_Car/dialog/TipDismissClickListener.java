/*
 * Dismisses the TanvinDialog it was given when the view it listens on is tapped.
 */
package com.lorrefen.SJ_Car.dialog;

import android.view.View;

class TipDismissClickListener implements View.OnClickListener{
	final TanvinDialog dialog;
	
	TipDismissClickListener(TanvinDialog dialog){
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}

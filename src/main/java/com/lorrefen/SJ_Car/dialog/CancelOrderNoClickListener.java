/*
 * Closes the cancel-order dialog without touching the order when its decline view is tapped.
 */
package com.lorrefen.SJ_Car.dialog;

import android.view.View;

class CancelOrderNoClickListener implements View.OnClickListener{
	
	final CancelOrderDialog dialog;
	
	CancelOrderNoClickListener(CancelOrderDialog dialog){
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}

}

/*
 * Cancels the dialog's order through its OrderCancelHelper, then dismisses the dialog, so the
 * cancel request is issued first.
 */
package com.lorrefen.SJ_Car.dialog;

import android.view.View;

class CancelOrderYesClickListener implements View.OnClickListener{
	final CancelOrderDialog dialog;
	
	CancelOrderYesClickListener(CancelOrderDialog dialog){
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.orderManager.cancelOrder(dialog.orderNo);
		dialog.dismiss();
	}

}

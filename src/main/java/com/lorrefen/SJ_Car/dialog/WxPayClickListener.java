/*
 * Tells the PayChoiceDialog's listener that WeChat Pay was picked, then closes that dialog.
 */
package com.lorrefen.SJ_Car.dialog;

import android.view.View;

class WxPayClickListener implements View.OnClickListener{
	final PayChoiceDialog dialog;
	
	WxPayClickListener(PayChoiceDialog dialog){
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.listener.onWxPaySelected();
		dialog.dismiss();
	}
}

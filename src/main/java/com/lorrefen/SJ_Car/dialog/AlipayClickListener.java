/*
 * Tells the PayChoiceDialog's listener that Alipay was picked, then closes that dialog.
 */
package com.lorrefen.SJ_Car.dialog;

import android.view.View;

class AlipayClickListener implements View.OnClickListener{
	
	final PayChoiceDialog dialog;
	
	AlipayClickListener(PayChoiceDialog dialog){
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.listener.onAlipaySelected();
		dialog.dismiss();
	}
	
}

/*
 * Reports a WeChat share to the ShareDialog's listener, then dismisses that dialog.
 */
package com.lorrefen.SJ_Car.dialog;

import android.view.View;

class ShareWeChatClickListener implements View.OnClickListener{
	
	final ShareDialog dialog;
	
	ShareWeChatClickListener(ShareDialog dialog){
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.listener.onWeChatShare();
		dialog.dismiss();
	}
	

}

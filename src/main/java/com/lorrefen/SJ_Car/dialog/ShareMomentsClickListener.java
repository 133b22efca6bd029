/*
 * Reports a Moments share to the ShareDialog's listener, then dismisses that dialog.
 */
package com.lorrefen.SJ_Car.dialog;

import android.view.View;

class ShareMomentsClickListener implements View.OnClickListener{
	
	final ShareDialog dialog;
	
	ShareMomentsClickListener(ShareDialog dialog){
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.listener.onMomentsShare();
		dialog.dismiss();
	}
	

}

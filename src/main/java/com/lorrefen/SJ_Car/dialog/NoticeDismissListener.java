/*
 * Closes the notice dialog when the view it is attached to is tapped.
 */
package com.lorrefen.SJ_Car.dialog;

import android.view.View;

class NoticeDismissListener implements View.OnClickListener{
	final NoticeDialog dialog;
	
	NoticeDismissListener(NoticeDialog dialog){
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
	
}

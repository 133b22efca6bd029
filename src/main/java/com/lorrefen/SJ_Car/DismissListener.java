/*
 * Hides the whole wheel picker container when the view it is attached to is clicked.
 */
package com.lorrefen.SJ_Car;

import android.view.View;

class DismissListener implements View.OnClickListener {
	DismissListener(SmmrTxxxActivity activity) {
		this.activity = activity;
	}
	
	final SmmrTxxxActivity activity;
	public void onClick(View v) {
		activity.wheelContainer.setVisibility(View.GONE);
	}
}

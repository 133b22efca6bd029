/*
 * Hides wheelContainer on click; wheel positions and values already put in orderParams stay
 * unchanged.
 */
package com.lorrefen.SJ_Car;

import android.view.View;

class HideTipClickListener implements View.OnClickListener {
	final JlyTxxxActivity activity;
	
	HideTipClickListener(JlyTxxxActivity act) {
		activity = act;
	}
	
	@Override
	public void onClick(View v) {
		activity.wheelContainer.setVisibility(View.GONE);
	}
}

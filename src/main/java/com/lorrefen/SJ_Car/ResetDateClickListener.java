/*
 * Returns the panel from the time step to the date step, the exact reverse of
 * ReserveDateClickListener's switch; wheel positions and orderParams are left as they were.
 */
package com.lorrefen.SJ_Car;

import android.view.View;

class ResetDateClickListener implements View.OnClickListener {
	final JlyTxxxActivity activity;
	
	ResetDateClickListener(JlyTxxxActivity act) {
		activity = act;
	}
	
	@Override
	public void onClick(View v) {
		activity.titleView.setText("选择预约日期");
        activity.dateWheelLayout.setVisibility(View.VISIBLE);
        activity.confirmButton.setVisibility(View.VISIBLE);
        activity.closeWheelButton.setVisibility(View.VISIBLE);
        activity.timeWheelLayout.setVisibility(View.GONE);
        activity.cancelButton.setVisibility(View.GONE);
        activity.dismissWheelButton.setVisibility(View.GONE);
	}
}

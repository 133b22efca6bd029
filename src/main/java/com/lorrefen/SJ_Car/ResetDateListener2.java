/*
 * Turns the wheel picker back from its time-slot page to its date page, reversing the view changes
 * DateSelectListener2 makes: the title is reset, the date views are shown and the time views are
 * hidden.
 */
package com.lorrefen.SJ_Car;

import android.view.View;

class ResetDateListener2 implements View.OnClickListener {
	ResetDateListener2(SmmrTxxxActivity activity) {
		this.activity = activity;
	}
	
	final SmmrTxxxActivity activity;
	public void onClick(View view) {
		activity.wheelTitle.setText("选择预约日期");
		activity.dateLayout.setVisibility(View.VISIBLE);
		activity.confirmButton.setVisibility(View.VISIBLE);
		activity.wheelBackLayout1.setVisibility(View.VISIBLE);

		activity.timeLayout.setVisibility(View.GONE);
		activity.timeConfirmButton.setVisibility(View.GONE);
		activity.wheelBackLayout2.setVisibility(View.GONE);
	}
}

/*
 * Chooses one of four discount modes when the box it watches changes, combining its new state with
 * evalueCheckBox. Ticked with evalue calls applyPoints, ticked alone calls applyPointsOnly,
 * unticked with evalue calls applyEvalueOnly, and otherwise applyNoDiscount runs.
 */
package com.lorrefen.SJ_Car;

import android.widget.CompoundButton;

class IntegralCheckListener implements CompoundButton.OnCheckedChangeListener {
	IntegralCheckListener(SmmrTxxxActivity activity) {
		this.activity = activity;
	}
	
	final SmmrTxxxActivity activity;
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			if (activity.evalueCheckBox.isChecked()) {

				activity.applyPoints();
			} else {
				activity.applyPointsOnly();
			}
		} else {
			if (activity.evalueCheckBox.isChecked()) {
				activity.applyEvalueOnly();
			} else {
				activity.applyNoDiscount();
			}
		}

	}
}

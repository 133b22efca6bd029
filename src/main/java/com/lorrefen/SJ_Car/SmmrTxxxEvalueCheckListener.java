/*
 * Chooses one of four discount modes from the states of this check box and the points check box.
 * For example, unchecking this box while points stays ticked calls applyPointsOnly.
 */
package com.lorrefen.SJ_Car;

import android.widget.CompoundButton;

class SmmrTxxxEvalueCheckListener implements CompoundButton.OnCheckedChangeListener {
	SmmrTxxxEvalueCheckListener(SmmrTxxxActivity activity) {
		this.activity = activity;
	}
	
	final SmmrTxxxActivity activity;
	
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			if (activity.pointsCheckBox.isChecked()) {
				activity.applyPoints();
			} else {
				activity.applyEvalueOnly();
			}
		} else {
			if (activity.pointsCheckBox.isChecked()) {
				activity.applyPointsOnly();
			} else {
				activity.applyNoDiscount();
			}
		}

	}
}

/*
 * Toggles the select-all state of the second-tab list. It ignores isChecked and instead flips the
 * activity's selectable flag, clearing or selecting every row to match.
 */
package com.lorrefen.SJ_Car;

import android.widget.CompoundButton;

class ExpandToggleListener implements
		CompoundButton.OnCheckedChangeListener {
	ExpandToggleListener(BeautyDetailHandler handler) {
		this.handler = handler;
	}
	
	final BeautyDetailHandler handler;
	public void onCheckedChanged(CompoundButton buttonView,
			boolean isChecked) {
		if (handler.activity.selectable) {
			handler.activity.beautyAdapter.clearSelection();
			handler.activity.selectable = false;
		} else {
			handler.activity.beautyAdapter.selectAll();
			handler.activity.selectable = true;
		}
	}
}

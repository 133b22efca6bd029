/*
 * Keeps the car_plate entry of orderParams in step with the plate spinner, so the order sent later
 * carries the chosen plate.
 */
package com.lorrefen.SJ_Car;

import android.view.View;
import android.widget.AdapterView;

import java.util.List;

class CarPlateSelectListener implements AdapterView.OnItemSelectedListener {
    final JlyTxxxActivity activity;
	private final List plates;

	CarPlateSelectListener(JlyTxxxActivity jlyTxxxActivity, List mCarPlates) {
		activity = jlyTxxxActivity;
		plates = mCarPlates;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int itemIndex,
			long id) {
		// itemIndex indexes plates directly, so plates must hold the same entries in the same
		// order as the spinner.
		activity.orderParams.put("car_plate", (String)plates.get(itemIndex));
	}
	
	@Override
	public void onNothingSelected(AdapterView<?> parent) { }
}

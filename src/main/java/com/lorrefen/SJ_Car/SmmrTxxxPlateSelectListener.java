/*
 * Writes the chosen plate into the activity's request params under car_plate whenever the spinner
 * selection changes. Clearing the selection leaves the last plate in place.
 */
package com.lorrefen.SJ_Car;

import android.view.View;
import android.widget.AdapterView;

import java.util.List;

class SmmrTxxxPlateSelectListener implements
		AdapterView.OnItemSelectedListener {
	SmmrTxxxPlateSelectListener(SmmrTxxxActivity activity , List<String> carPlates) {
		this.activity = activity;
		this.carPlates = carPlates;
	}
	
	final SmmrTxxxActivity activity;
	
	private final List<String> carPlates;

	public void onItemSelected(AdapterView<?> parent, View view,
			int position, long id) {

		activity.params.put("car_plate", carPlates.get(position));
	}

	public void onNothingSelected(AdapterView<?> parent) {

	}
}

/*
 * Spinner listener that stores the selected plate prefix in the "jyjctijiao" form at each
 * selection.
 */
package com.lorrefen.SJ_Car;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import java.util.List;

/**
 * 车牌省份: 选中的简称写进表单的 car_plate
 */
class JyjcPlateSelectedListener implements AdapterView.OnItemSelectedListener {
	final JyjcTxxxActivity activity;
	private final List plates;

	JyjcPlateSelectedListener(JyjcTxxxActivity activity, List plates) {
		this.activity = activity;
		this.plates = plates;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		// position indexes plates directly, so the list must match the spinner's order and length.
		activity.getSharedPreferences("jyjctijiao", Context.MODE_PRIVATE).edit().putString("car_plate", (String) plates.get(position)).commit();
	}

	/**
	 * When nothing is selected, the car_plate stored earlier stays as it is.
	 */
	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}

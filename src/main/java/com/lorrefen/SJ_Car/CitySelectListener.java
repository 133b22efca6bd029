/*
 * Handles a pick in the city popup: shows the chosen city's name on the locate button and stores
 * its name and id in the activity's preferences under xzcity and xzcity_id. It then reruns the
 * activity's onCreate before closing the popup.
 */
package com.lorrefen.SJ_Car;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;

import app.model.TokenRecord;

class CitySelectListener implements AdapterView.OnItemClickListener {
	final CityPopupClickListener owner;

	CitySelectListener(CityPopupClickListener m) {
		owner = m;
	}

	@Override
	public void onItemClick(AdapterView arg0, View arg1, int arg2, long arg3) {

		owner.activity.locateButton.setText(((TokenRecord) owner.activity.cityList
				.get(arg2)).getTv());
		SharedPreferences.Editor editor = owner.activity.prefs.edit();
		editor.putString("xzcity", ((TokenRecord) owner.activity.cityList
				.get(arg2)).getTv());
		editor.putString(
				"xzcity_id",
				((TokenRecord) owner.activity.cityList.get(arg2))
						.getId() + "");
		// commit() writes synchronously, so the values are stored before onCreate runs.
		editor.commit();
		owner.activity.onCreate(null);
		if (owner.activity.popupWindow != null
				&& owner.activity.popupWindow.isShowing()) {
			owner.activity.popupWindow.dismiss();
		}
	}
}

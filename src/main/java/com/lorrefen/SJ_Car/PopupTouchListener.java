/*
 * Dismisses the city popup when a touch lands outside it and consumes that event; other touches
 * return false and go on to the popup's own views.
 */
package com.lorrefen.SJ_Car;

import android.view.MotionEvent;
import android.view.View;

class PopupTouchListener implements View.OnTouchListener {
	final CityPopupClickListener owner;

	PopupTouchListener(CityPopupClickListener m) {
		owner = m;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
			owner.activity.popupWindow.dismiss();
			return true;
		}
		return false;
	}
}

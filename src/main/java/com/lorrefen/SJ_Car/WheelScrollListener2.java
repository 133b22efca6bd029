/*
 * When a wheel stops scrolling, recomputes the day range through updateDays from the year and
 * month wheels, using the year index plus minYear and the month index plus one; scroll starts are
 * ignored.
 */
package com.lorrefen.SJ_Car;

import com.lorrefen.SJ_Car.wheelView.OnWheelScrollListener;
import com.lorrefen.SJ_Car.wheelView.WheelView;

class WheelScrollListener2 implements OnWheelScrollListener {
	WheelScrollListener2(SmmrTxxxActivity activity) {
		this.activity = activity;
	}
	
	final SmmrTxxxActivity activity;
	
	@Override
	public void onScrollingStarted(WheelView wheel) {

	}

	@Override
	public void onScrollingFinished(WheelView wheel) {
		int year_num = activity.yearWheel.getCurrentItem() + activity.minYear;
		int month_num = activity.monthWheel.getCurrentItem() + 1;
		activity.updateDays(year_num, month_num);

	}
}

/*
 * Rebuilds the day wheel after a wheel stops scrolling; onScrollingStarted does nothing.
 */
package com.lorrefen.SJ_Car;

import com.lorrefen.SJ_Car.wheelView.OnWheelScrollListener;
import com.lorrefen.SJ_Car.wheelView.WheelView;

// 滚轮滚动结束后，按所选年月更新日滚轮
class WheelChangeListener implements OnWheelScrollListener {
    final JlyTxxxActivity activity;

	WheelChangeListener(JlyTxxxActivity act){
		activity = act;
	}

	@Override
	public void onScrollingStarted(WheelView wheel) { }

	@Override
	public void onScrollingFinished(WheelView wheel) {
		// Indexes convert to values: month index 1 gives month 2, year index 0 gives minYear.
		int year = activity.yearWheel.getCurrentItem() + activity.minYear;
		int month = activity.monthWheel.getCurrentItem() + 1;
		activity.updateDayWheel(year, month);
	}
}

/*
 * Checks the date picked on the year, month and day wheels against the activity's current year,
 * month and day. If the date passes, it swaps the picker from its date page to its time-slot page
 * and starts StoreTimeThread2 to fetch that day's slots. Otherwise it only shows a toast.
 */
package com.lorrefen.SJ_Car;

import android.view.View;

import app.common.AppUtils;

import java.util.HashMap;
import java.util.Map;

class DateSelectListener2 implements View.OnClickListener {
	DateSelectListener2(SmmrTxxxActivity activity) {
		this.activity = activity;
	}
	
	final SmmrTxxxActivity activity;
	public void onClick(View v) {
		// Wheel indexes are offsets: the year is the index plus minYear, and the month and day are
		// the index plus one. A later year passes at once; otherwise a later month passes, and in
		// the same month the day must be today or later. With currentMonth 5 and currentDay 10,
		// month index 4 and day index 9 give 5 and 10, which passes; day index 8 gives 9 and is
		// refused.
		if (activity.yearWheel.getCurrentItem() + activity.minYear > activity.currentYear) {
			loadStoreTimes();
		} else {
			if (activity.monthWheel.getCurrentItem() + 1 > activity.currentMonth) {
				loadStoreTimes();
			} else {
				if (activity.monthWheel.getCurrentItem() + 1 == activity.currentMonth
						&& activity.dayWheel.getCurrentItem() + 1 >= activity.currentDay) {
					loadStoreTimes();
				} else {
					AppUtils.showToast(activity,"您不能预约该日期");
				}
			}
		}
	}
	
	private void loadStoreTimes() {
		activity.wheelTitle.setText("选择预约时间段");
		activity.dateLayout.setVisibility(View.GONE);
		activity.confirmButton.setVisibility(View.GONE);
		activity.wheelBackLayout1.setVisibility(View.GONE);

		activity.timeLayout.setVisibility(View.VISIBLE);
		activity.timeConfirmButton.setVisibility(View.VISIBLE);
		activity.wheelBackLayout2.setVisibility(View.VISIBLE);

		Map<String, String> timeParams = new HashMap<String, String>();
		// Builds year-MM-dd with a leading zero below 10, so month index 2 and day index 6 give
		// "-03-07".
		String date = activity.yearWheel.getCurrentItem() + activity.minYear + "-";
		if (activity.monthWheel.getCurrentItem() + 1 < 10) {
			date = date + "0" + (activity.monthWheel.getCurrentItem() + 1);
		} else {
			date = date + (activity.monthWheel.getCurrentItem() + 1);
		}
		if (activity.dayWheel.getCurrentItem() + 1 < 10) {
			date = date + "-0" + (activity.dayWheel.getCurrentItem() + 1);
		} else {
			date = date + "-" + (activity.dayWheel.getCurrentItem() + 1);
		}
		System.out.println(date);
		timeParams.put("time", date);
		// The thread receives this listener so it can reach the activity's request helper and
		// handler through it.
		StoreTimeThread2 thread = new StoreTimeThread2(this, timeParams);
		thread.start();
	}
}

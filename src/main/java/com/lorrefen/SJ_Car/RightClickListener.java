/*
 * Moves the calendar view forward one month on click and shows the new year and month in the
 * title.
 */
package com.lorrefen.SJ_Car;

import android.view.View;

/**
 * 日历下一个月
 */
class RightClickListener implements View.OnClickListener {
	final CalendarActivity activity;

	RightClickListener(CalendarActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Assumes the returned text splits on "-" into at least a year part and a month part.
		String[] dates = activity.calendarView.clickRightMonth().split("-");
		activity.calendarCenterView.setText(dates[0] + "年" + dates[1] + "月");
	}
}

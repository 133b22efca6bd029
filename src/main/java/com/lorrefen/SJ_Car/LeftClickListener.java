/*
 * Previous-month button: it moves the calendar back one month and shows that month's year and
 * month as the title.
 */
package com.lorrefen.SJ_Car;

import android.view.View;

/**
 * 日历上一个月
 */
class LeftClickListener implements View.OnClickListener {
	final CalendarActivity activity;

	LeftClickListener(CalendarActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The returned text must have at least two parts split on "-": the year first, then the
		// month.
		String[] dates = activity.calendarView.clickLeftMonth().split("-");
		activity.calendarCenterView.setText(dates[0] + "年" + dates[1] + "月");
	}
}

/*
 * Splits the tapped date into year, month, day and weekday fields on the activity, using the
 * default time zone. It then calls loadSlots, after those fields are set.
 */
package com.lorrefen.SJ_Car;

import java.util.Calendar;
import java.util.Date;

import com.lorrefen.SJ_Car.view.CalendarView;

/**
 * 日历上点了某天: 记下年月日和星期, 然后请求这天的时间段
 */
class CalendarDateClickListener implements CalendarView.OnDateClickListener {
	final CalendarActivity activity;

	CalendarDateClickListener(CalendarActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDateClick(Date date) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		activity.year = calendar.get(Calendar.YEAR);
		// Calendar months run 0 to 11, so adding 1 gives 1 to 12.
		activity.month = calendar.get(Calendar.MONTH) + 1;
		activity.day = calendar.get(Calendar.DAY_OF_MONTH);
		// DAY_OF_WEEK is 1 for Sunday, so this gives 0 for Sunday up to 6 for Saturday.
		activity.weekday = calendar.get(Calendar.DAY_OF_WEEK) - 1;
		activity.loadSlots();
	}
}

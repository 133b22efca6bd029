/*
 * Confirms the date wheels: a date before the current day is refused with a toast, and any other
 * date switches the panel to the time step and starts StoreTimeThread with the date under the key
 * time.
 */
package com.lorrefen.SJ_Car;

import android.view.View;
import app.common.AppUtils;

import java.util.HashMap;
import java.util.Map;

class ReserveDateClickListener implements View.OnClickListener {
	final JlyTxxxActivity activity;
	
	ReserveDateClickListener(JlyTxxxActivity act) {
		activity = act;
	}
	
	@Override
	public void onClick(View v) {
		// Year index 0 is minYear, and month and day index 0 are 1. A date is refused only when
		// it is before currentYear-currentMonth-currentDay, the first day open to booking. Every
		// other case queries slots.
		if (activity.yearWheel.getCurrentItem() + activity.minYear <= activity.currentYear) {
			// When the year is already earlier, month and day are not compared, so the date is
			// refused outright.
			boolean earlierYear = activity.yearWheel.getCurrentItem() + activity.minYear < activity.currentYear;
			// In the current year, a later month skips the day check and goes straight to the
			// query.
			if (earlierYear || activity.monthWheel.getCurrentItem() + 1 <= activity.currentMonth) {
				if (earlierYear || activity.monthWheel.getCurrentItem() + 1 < activity.currentMonth
						|| activity.dayWheel.getCurrentItem() + 1 < activity.currentDay) {
					AppUtils.showToast(activity, "您不能预约该日期");
				} else {
					queryTimeSlots();
				}
			} else {
				queryTimeSlots();
			}
		} else {
			queryTimeSlots();
		}
	}
	
	private void queryTimeSlots() {
		activity.titleView.setText("选择预约时间段");
        // Hides the date controls and shows the time wheel with cancelButton, which
        // TimeWheelHandler later turns into the time confirm button.
        activity.dateWheelLayout.setVisibility(View.GONE);
        activity.confirmButton.setVisibility(View.GONE);
        activity.closeWheelButton.setVisibility(View.GONE);
        activity.timeWheelLayout.setVisibility(View.VISIBLE);
        activity.cancelButton.setVisibility(View.VISIBLE);
        activity.dismissWheelButton.setVisibility(View.VISIBLE);
        
        Map<String, Object> data = new HashMap<String, Object>();
        String day = "";
        // The date is built as year-MM-DD with zero padding: month index 2 gives "03", day index
        // 11 gives "-12".
        day += (activity.yearWheel.getCurrentItem() + activity.minYear) + "-";
        if (activity.monthWheel.getCurrentItem() + 1 < 10) {
        	day += ("0" + (activity.monthWheel.getCurrentItem() + 1));
        } else {
        	day += (activity.monthWheel.getCurrentItem() + 1);
        }
        if (activity.dayWheel.getCurrentItem() + 1 < 10) {
        	day += ("-0" + (activity.dayWheel.getCurrentItem() + 1));
        } else {
        	day += ("-" + (activity.dayWheel.getCurrentItem() + 1));
        }
        data.put("time", day);
		// The reply goes to the activity's timeSlotHandler.
		new StoreTimeThread(this, data).start();
	}
}

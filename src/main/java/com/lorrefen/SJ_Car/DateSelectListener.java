/*
 * Checks the date chosen on the year, month and day wheels against the activity's selected date.
 * When the chosen date is not earlier, it switches the picker to the time-slot view and starts
 * StoreTimeLoadThread with that date as a yyyy-MM-dd string. Wheel indexes start at zero, so one
 * is added to the month and day, and startYear is added to the year.
 */
package com.lorrefen.SJ_Car;

import android.view.View;

import app.common.AppUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * @category 日期选择
 */
class DateSelectListener implements View.OnClickListener
{
	final OrderDetermineActivity activity;
	
	DateSelectListener(OrderDetermineActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v)
	{
		// A later year passes outright; otherwise only month and day are compared. For example,
		// with selectedMonth 5 and selectedDay 10, month index 4 with day index 9 passes, but day
		// index 8 is rejected with a toast.
		if(activity.yearWheel.getCurrentItem()+activity.startYear>activity.selectedYear)
		{
			showTimeSlots();
		}
		else
		{
			if((activity.monthWheel.getCurrentItem()+1)>activity.selectedMonth)
			{
				showTimeSlots();
			}
			else
			{
				if((activity.monthWheel.getCurrentItem()+1)==activity.selectedMonth
						&& (activity.dayWheel.getCurrentItem()+1)>=activity.selectedDay)
				{
					showTimeSlots();
				}
				else
				{
					AppUtils.showToast(activity, "您不能预约该日期");
				}
			}
		}
	}
	
	private void showTimeSlots()
	{
		activity.wheelTitleText.setText("选择预约时间段");
		activity.dateLayout.setVisibility(View.GONE);
		activity.confirmDateText.setVisibility(View.GONE);
		activity.dateBackLayout.setVisibility(View.GONE);
		activity.timeLayout.setVisibility(View.VISIBLE);
		activity.confirmTimeText.setVisibility(View.VISIBLE);
		activity.timeBackLayout.setVisibility(View.VISIBLE);
		Map<String, String> params = new HashMap<String, String>();
		String time = "";
		// Builds a zero-padded date: month index 2 and day index 4 give "-03-05" after the year,
		// which is the wheel index plus startYear.
		time += (activity.yearWheel.getCurrentItem()+activity.startYear)+"-";
		if((activity.monthWheel.getCurrentItem()+1)<10)
		{
			time += "0"+(activity.monthWheel.getCurrentItem()+1);
		}
		else
		{
			time += (activity.monthWheel.getCurrentItem()+1);
		}
		if((activity.dayWheel.getCurrentItem()+1)<10)
		{
			time += "-0"+(activity.dayWheel.getCurrentItem()+1);
		}
		else
		{
			time += "-"+(activity.dayWheel.getCurrentItem()+1);
		}
		params.put("time", time);
		new StoreTimeLoadThread(this, params).start();
	}
}

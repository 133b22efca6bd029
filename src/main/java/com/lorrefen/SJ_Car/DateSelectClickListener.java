/*
 * Handles the confirm tap on the booking date picker. It checks the chosen wheel date against the
 * activity's currentYear, currentMonth and reserveDay, then either shows a toast or switches the
 * picker to its time-slot panel. In the second case it starts a YtimeLoadThread, which reaches the
 * activity through this listener's activity field.
 */
package com.lorrefen.SJ_Car;

import android.view.View;

import java.util.HashMap;
import java.util.Map;

import app.common.AppUtils;

class DateSelectClickListener
  implements View.OnClickListener
{
  final OrderSubmitActivity activity;

  DateSelectClickListener(OrderSubmitActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View v)
  {
    // The checks run in order and the first match proceeds, so any year after currentYear passes
    // whatever the month or day.
    if (this.activity.yearWheel.getCurrentItem() + this.activity.baseYear > this.activity.currentYear)
    {
      requestTimeSlots();
      return;
    }
    
    if (1 + this.activity.monthWheel.getCurrentItem() > this.activity.currentMonth)
    {
      requestTimeSlots();
      return;
    }
    
    // Within the current month the day must be at least reserveDay. With reserveDay 12, day index
    // 11 (day 12) passes and index 10 (day 11) falls through to the toast.
    if (1 + this.activity.monthWheel.getCurrentItem() == this.activity.currentMonth
        && 1 + this.activity.dayWheel.getCurrentItem() >= this.activity.reserveDay)
    {
    	requestTimeSlots();
      return;
    }
    AppUtils.showToast(this.activity, "您不能预约该日期");
  }
  
  private void requestTimeSlots()
  {
	  activity.pickerTitle.setText("选择预约时间段");
	  activity.dateLayout.setVisibility(View.GONE);
	  activity.confirmLeft.setVisibility(View.GONE);
	  activity.backLeft.setVisibility(View.GONE);
	  activity.timeLayout.setVisibility(View.VISIBLE);
	  activity.confirmRight.setVisibility(View.VISIBLE);
	  activity.backRight.setVisibility(View.VISIBLE);
	  
	  Map params = new HashMap();
	  // Builds a zero-padded yyyy-MM-dd string: month index 2 and day index 4 give "-03-05" after
	  // the year.
	  String date = String.valueOf(activity.baseYear + activity.yearWheel.getCurrentItem()) + "-";
	  if (1 + activity.monthWheel.getCurrentItem() < 10)
		  date = date + "0" + (1 + activity.monthWheel.getCurrentItem());
	  else
		  date = date + (activity.monthWheel.getCurrentItem() + 1);
	  
	  if (1 + activity.dayWheel.getCurrentItem() < 10)
		  date = date + "-0" + (activity.dayWheel.getCurrentItem() + 1);
	  else
		  date = date + "-" + (1 + activity.dayWheel.getCurrentItem());
	  params.put("time", date);
	  params.put("meal_id", (String)activity.orderInfo.get("meal_id"));
	  params.put("area", (String)activity.homeInfo.get("xzcity"));
	  // moduleId "10" sends type "7", "15" and "16" pass through unchanged, and any other module
	  // sends no type.
	  if ("10".equals(activity.moduleId))
		  params.put("type", "7");
	  else if("15".equals(activity.moduleId))
		  params.put("type", "15");
	  else if ("16".equals(activity.moduleId))
		  params.put("type", "16");
	  new YtimeLoadThread(this,params).start();
  }
}

/*
 * Confirms the chosen date and time slot. It resets the picker to its date view and hides
 * serviceLayout. It then writes the yyyy-MM-dd date and the slot name into rqText and sjText, and
 * stores them as ytime and yid in the activity's params.
 */
package com.lorrefen.SJ_Car;

import android.view.View;

import com.lorrefen.SJ_Car.CarModels.TimeSlot;

import java.util.ArrayList;

/**
 * @category 时间间隔确认
 */
class TimeSlotConfirmListener implements View.OnClickListener
{
	final TimeSlotHandler handler;
	private final ArrayList<TimeSlot> l;
	
	TimeSlotConfirmListener(TimeSlotHandler handler, ArrayList<TimeSlot> l)
	{
		this.handler = handler;
		this.l = l;
	}
	
	@Override
	public void onClick(View v) 
	{
		OrderDetermineActivity activity = handler.activity;
		activity.wheelTitleText.setText("选择预约日期");
		activity.dateLayout.setVisibility(View.VISIBLE);
		activity.confirmDateText.setVisibility(View.VISIBLE);
		activity.dateBackLayout.setVisibility(View.VISIBLE);
		activity.timeLayout.setVisibility(View.GONE);
		activity.confirmTimeText.setVisibility(View.GONE);
		activity.timeBackLayout.setVisibility(View.GONE);
		activity.serviceLayout.setVisibility(View.GONE);
		String rqStr = "";
		rqStr+=(activity.yearWheel.getCurrentItem()+activity.startYear)+"-";
		if((activity.monthWheel.getCurrentItem()+1)<10)
		{
			rqStr += "0"+(activity.monthWheel.getCurrentItem()+1);
		}
		else
		{
			rqStr += activity.monthWheel.getCurrentItem()+1;
		}
		if((activity.dayWheel.getCurrentItem()+1)<10)
		{
			rqStr += "-0"+(activity.dayWheel.getCurrentItem()+1);
		}
		else
		{
			rqStr += "-"+(activity.dayWheel.getCurrentItem()+1);
		}
		activity.rqText.setText(rqStr);
		// Subtracting one maps the wheel's selected index to a slot in l, so index 1 reads
		// l.get(0); the wheel was set up with offset 1.
		activity.sjText.setText(l.get(activity.timeWheel.getSelectedIndex()-1).getName());
		
		activity.params.put("ytime", rqStr);
		activity.params.put("yid", l.get(activity.timeWheel.getSelectedIndex()-1).getId());
	}
}

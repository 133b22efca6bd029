/*
 * Fills the time-slot wheel from StoreTimeLoadThread results. Code 1 shows the slot names and
 * binds the time confirm button to a listener that holds the full TimeSlot list, so names and ids
 * stay aligned by position. Code 2 shows a single fully-booked entry and hides the confirm button,
 * and 404 shows a network toast and hides it.
 */
package com.lorrefen.SJ_Car;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import app.common.AppUtils;
import com.lorrefen.SJ_Car.CarModels.TimeSlot;
import com.lorrefen.SJ_Car.wheelView.WheelView1;

import java.util.ArrayList;

class TimeSlotHandler extends Handler
{
	final OrderDetermineActivity activity;
	
	TimeSlotHandler(OrderDetermineActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg)
	{
		switch(msg.what)
		{
			case 1:
				
				ArrayList<TimeSlot> l = (ArrayList<TimeSlot>) msg.obj;
				ArrayList<String> sl = new ArrayList<String>();
				for(int i=0;i<l.size();i++)
				{
					sl.add(l.get(i).getName());
				}
				activity.timeWheel = (WheelView1) activity.pickerView.findViewById(R.id.wv_sjd);
				activity.timeWheel.setOffset(1);
		        activity.timeWheel.setItems(sl);
		        
		        // A new listener on each result replaces the previous one, so confirming always
		        // reads the latest slot list.
		        activity.confirmTimeText.setOnClickListener(new TimeSlotConfirmListener(this, l));
				
				break;
				
			case 2:
				
				AppUtils.showToast(activity, "该日期已经约满");
				activity.confirmTimeText.setVisibility(View.GONE);
				ArrayList<String> sl2 = new ArrayList<String>();
				sl2.add("该日期已经约满");
				activity.timeWheel = (WheelView1) activity.pickerView.findViewById(R.id.wv_sjd);
				activity.timeWheel.setOffset(1);
		        activity.timeWheel.setItems(sl2);
				break;
				
			case 404:
				
				AppUtils.showToast(activity, "网络异常，请稍后重试");
				activity.confirmTimeText.setVisibility(View.GONE);
				break;
		}
	}
}

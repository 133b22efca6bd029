package com.lorrefen.SJ_Car;

import android.view.View;

import com.lorrefen.SJ_Car.AppUtils.ToastUtil;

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
				if((activity.dayWheel.getCurrentItem()+1)>=activity.selectedDay)
				{
					showTimeSlots();
				}
				else
				{
					ToastUtil.showToast(activity, "您不能预约该日期");
				}
			}
		}
	}
	
	private void showTimeSlots()
	{
		activity.wheelTitleText.setText("选择预约时间段");
		activity.dateLayout.setVisibility(View.GONE);
		activity.confirmText1.setVisibility(View.GONE);
		activity.backLayout1.setVisibility(View.GONE);
		activity.timeLayout.setVisibility(View.VISIBLE);
		activity.confirmText2.setVisibility(View.VISIBLE);
		activity.backLayout2.setVisibility(View.VISIBLE);
		Map<String, String> params = new HashMap<String, String>();
		String time = "";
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

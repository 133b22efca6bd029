/*
 * Click handler that returns the picker from the time-slot view to the date view. It restores the
 * date title, the date wheels and the date confirm and back controls, and hides their time-slot
 * counterparts, undoing the switch made by DateSelectListener.
 */
package com.lorrefen.SJ_Car;

import android.view.View;

/**
 * @category 重置日期
 */
class ResetDateListener implements View.OnClickListener
{
	final OrderDetermineActivity activity;
	
	ResetDateListener(OrderDetermineActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) 
	{
		activity.wheelTitleText.setText("选择预约日期");
		activity.dateLayout.setVisibility(View.VISIBLE);
		activity.confirmDateText.setVisibility(View.VISIBLE);
		activity.dateBackLayout.setVisibility(View.VISIBLE);
		activity.timeLayout.setVisibility(View.GONE);
		activity.confirmTimeText.setVisibility(View.GONE);
		activity.timeBackLayout.setVisibility(View.GONE);
	}
}

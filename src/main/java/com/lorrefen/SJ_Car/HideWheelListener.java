/*
 * Click handler that hides the activity's serviceLayout and changes nothing else.
 */
package com.lorrefen.SJ_Car;

import android.view.View;

class HideWheelListener implements View.OnClickListener
{
	final OrderDetermineActivity activity;
	
	HideWheelListener(OrderDetermineActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v) 
	{
		activity.serviceLayout.setVisibility(View.GONE);
	}
}

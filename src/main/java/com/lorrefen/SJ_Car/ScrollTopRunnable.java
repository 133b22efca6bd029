/*
 * Scrolls the order screen's scrollView all the way to the top whenever it is run.
 */
package com.lorrefen.SJ_Car;

import android.view.View;

/**
 * @category 置顶
 */
class ScrollTopRunnable implements Runnable
{
	final OrderDetermineActivity activity;
	
	ScrollTopRunnable(OrderDetermineActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void run() 
	{
		activity.scrollView.fullScroll(View.FOCUS_UP);
	}
}

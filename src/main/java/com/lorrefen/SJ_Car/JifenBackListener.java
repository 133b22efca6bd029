/*
 * Click handler that closes the integral screen by asking AppManager to finish the given activity.
 */
package com.lorrefen.SJ_Car;

import android.view.View;


/**
 * @category 积分返回监听类
 */
class JifenBackListener implements View.OnClickListener
{
	final MyJifenActivity activity;
	
	JifenBackListener(MyJifenActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) 
	{
		AppManager.getInstance().finishActivity(activity);
	}
}

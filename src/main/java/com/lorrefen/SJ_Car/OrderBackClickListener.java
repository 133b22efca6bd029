/*
 * Back-button listener for MyDingdanActivity that closes it through the AppManager singleton's
 * finishActivity.
 */
package com.lorrefen.SJ_Car;

import android.view.View;

import com.lorrefen.SJ_Car.AppManager;

/**
 * <p>
 * Description：返回按键监听
 * </p>
 */
class OrderBackClickListener implements View.OnClickListener {

	final MyDingdanActivity activity;

    OrderBackClickListener(MyDingdanActivity activity) {
        this.activity = activity;
    }

	@Override
	public void onClick(View v) {
		AppManager.getInstance().finishActivity(activity);
	}

}

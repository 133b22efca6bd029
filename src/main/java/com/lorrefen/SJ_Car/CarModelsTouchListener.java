/*
 * Touch listener for the car models popup: a touch outside the window dismisses the activity's
 * popupWindow and consumes the event, and any other touch returns false for normal handling.
 */
package com.lorrefen.SJ_Car;

import android.view.MotionEvent;
import android.view.View;

class CarModelsTouchListener implements View.OnTouchListener {
	final CarModelsActivity activity;
	CarModelsTouchListener(CarModelsActivity carModelsActivity) {
		activity = carModelsActivity;
	}

	@Override
	// 弹出窗口的触摸监听
	public boolean onTouch(View v, MotionEvent event) {
		// 点击窗口以外的区域时关闭弹出窗口
		if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
			activity.popupWindow.dismiss();
			return true;
		}
		return false;
	}

}

/*
 * WheelView with an extra addChangingListener overload that takes the address listener type and
 * wraps it in the base listener.
 */
package com.lorrefen.SJ_Car.wheelViewAddress;

import android.content.Context;
import android.util.AttributeSet;

import com.lorrefen.SJ_Car.wheelView.WheelView;

/**
 * 省市区滚轮
 */
public class WheelViewAddress extends WheelView {

	public WheelViewAddress(Context context) {
		super(context);
	}

	public WheelViewAddress(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void addChangingListener(final OnWheelChangedListener listener) {
		addChangingListener(new com.lorrefen.SJ_Car.wheelView.OnWheelChangedListener() {
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				// Passes WheelViewAddress.this, so the callback gets this wheel typed as
				// WheelViewAddress.
				listener.onWheelChanged(WheelViewAddress.this, oldValue, newValue);
			}
		});
	}
}

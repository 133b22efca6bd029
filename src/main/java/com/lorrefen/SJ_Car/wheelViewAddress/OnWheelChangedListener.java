/*
 * Change callback that receives the WheelViewAddress itself instead of a plain WheelView.
 */
package com.lorrefen.SJ_Car.wheelViewAddress;

/**
 * 省市区滚轮当前项改变监听
 */
public interface OnWheelChangedListener {

	void onWheelChanged(WheelViewAddress wheel, int oldValue, int newValue);
}

/*
 * WheelView calls these on the first drag move and on release or cancel.
 */
package com.lorrefen.SJ_Car.wheelView;

/**
 * 滚轮滚动开始、结束监听
 */
public interface OnWheelScrollListener {

	void onScrollingStarted(WheelView wheel);

	void onScrollingFinished(WheelView wheel);
}

/*
 * Supplies WheelView with the item count and the text at each index.
 */
package com.lorrefen.SJ_Car.wheelView;

/**
 * 滚轮数据适配器
 */
public interface WheelAdapter {

	int getItemsCount();

	String getItem(int index);
}

/*
 * WheelView filled from a string list that reports its selection shifted by offset. setOffset also
 * shows offset rows on each side of the centre row; with offset 2 the wheel shows 5 rows, and
 * picking index 2 reports 4.
 */
package com.lorrefen.SJ_Car.wheelView;

import android.content.Context;
import android.util.AttributeSet;

import java.util.List;

/**
 * 文字滚轮（时间段）：选中序号从 offset 起算，第一项为 offset
 */
public class WheelView1 extends WheelView {

	private int offset;

	public WheelView1(Context context) {
		super(context);
	}

	public WheelView1(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOffset(int offset) {
		this.offset = offset;
		setVisibleItems(offset * 2 + 1);
	}

	public void setItems(final List<String> items) {
		setAdapter(new WheelAdapter() {
			@Override
			public int getItemsCount() {
				return items.size();
			}

			@Override
			public String getItem(int index) {
				return items.get(index);
			}
		});
		// Moves back to the first item; if the current item is already 0, setCurrentItem changes
		// nothing and calls no listeners.
		setCurrentItem(0);
	}

	public int getSelectedIndex() {
		return getCurrentItem() + offset;
	}
}

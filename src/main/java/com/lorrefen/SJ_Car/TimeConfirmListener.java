/*
 * Confirms the chosen date and slot. It restores the picker to its date page and hides the picker,
 * then writes the date and slot name into the form's text views. Finally it stores the date as
 * ytime and the slot id as yid in activity.params, which PayOrderThread submits with the order.
 */
package com.lorrefen.SJ_Car;

import android.view.View;

import com.lorrefen.SJ_Car.CarModels.TimeSlot;

import java.util.ArrayList;

class TimeConfirmListener implements View.OnClickListener {
	TimeConfirmListener(StoreTimeHandler handler , ArrayList<TimeSlot> timeSlots) {
		this.handler = handler;
		this.timeSlots = timeSlots;
	}
	
	final StoreTimeHandler handler;
	
	private final ArrayList<TimeSlot> timeSlots;


	public void onClick(View view) {
		// 更新之前的视图
		handler.activity.wheelTitle.setText("选择预约日期");
		handler.activity.dateLayout.setVisibility(View.VISIBLE);
		handler.activity.confirmButton.setVisibility(View.VISIBLE);
		handler.activity.wheelBackLayout1.setVisibility(View.VISIBLE);

		handler.activity.timeLayout.setVisibility(View.GONE);
		handler.activity.timeConfirmButton.setVisibility(View.GONE);
		handler.activity.wheelBackLayout2.setVisibility(View.GONE);
		handler.activity.wheelContainer.setVisibility(View.GONE);
		// Rebuilds the same zero-padded year-MM-dd string as DateSelectListener2, so ytime uses
		// the same format as the slot request.
		String date = handler.activity.yearWheel.getCurrentItem() + handler.activity.minYear + "-";
		if (handler.activity.monthWheel.getCurrentItem() + 1 < 10) {
			date = date + "0" + (handler.activity.monthWheel.getCurrentItem() + 1);
		} else {
			date = date + (handler.activity.monthWheel.getCurrentItem() + 1);
		}
		if (handler.activity.dayWheel.getCurrentItem() + 1 < 10) {
			date = date + "-0" + (handler.activity.dayWheel.getCurrentItem() + 1);
		} else {
			date = date + "-" + (handler.activity.dayWheel.getCurrentItem() + 1);
		}
		handler.activity.dateView.setText(date);
		// The wheel's selected index is one higher than the slot's position in timeSlots, so index
		// 1 maps to the first slot.
		handler.activity.timeView.setText(timeSlots.get(handler.activity.hourWheel
				.getSelectedIndex() - 1).getName());
		handler.activity.params.put("ytime", date);
		handler.activity.params.put("yid", timeSlots.get(handler.activity.hourWheel.getSelectedIndex() - 1)
				.getId());
	}
}

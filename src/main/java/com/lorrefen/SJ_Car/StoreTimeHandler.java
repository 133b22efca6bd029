/*
 * Fills the time-slot wheel from what StoreTimeThread2 sends. What 1 carries the slot list: the
 * slot names become the wheel items, and the list is handed to a new TimeConfirmListener. What 2
 * means the day is full, so the wheel shows a single fully-booked entry and the time confirm
 * button is hidden.
 */
package com.lorrefen.SJ_Car;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.lorrefen.SJ_Car.CarModels.TimeSlot;
import app.common.AppUtils;
import com.lorrefen.SJ_Car.wheelView.WheelView1;

import java.util.ArrayList;
import java.util.List;

class StoreTimeHandler extends Handler {
	StoreTimeHandler(SmmrTxxxActivity activity) {
		this.activity = activity;
	}
	
	final SmmrTxxxActivity activity;
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:

			ArrayList<TimeSlot> timeSlots = (ArrayList<TimeSlot>) msg.obj;
			List<String> timeList = new ArrayList<String>();

			for (int i = 0; i < timeSlots.size(); i++) {
				timeList.add(timeSlots.get(i).getName());
			}
			activity.hourWheel = ((WheelView1) activity.wheelRoot.findViewById(R.id.wv_sjd));
			// TimeConfirmListener subtracts one from this wheel's selected index to find the slot,
			// so the item order here must match timeSlots.
			activity.hourWheel.setOffset(1);
			activity.hourWheel.setItems(timeList);
			activity.timeConfirmButton.setOnClickListener(new TimeConfirmListener(StoreTimeHandler.this ,timeSlots));
			break;
		case 2:

			AppUtils.showToast(activity,"该日期已经约满");
			activity.timeConfirmButton.setVisibility(View.GONE);

			List<String> timeList1 = new ArrayList<String>();
			timeList1.add("该日期已经约满");

			activity.hourWheel = ((WheelView1) activity.wheelRoot.findViewById(R.id.wv_sjd));
			activity.hourWheel.setOffset(1);
			activity.hourWheel.setItems(timeList1);

			break;
		default:
			break;
		}
	}
}

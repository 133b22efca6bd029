/*
 * Fills the time wheel from timeSlotHandler messages: code 1 lists the slot names and makes
 * cancelButton confirm the chosen slot, code 2 shows a single fully booked line.
 */
package com.lorrefen.SJ_Car;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import app.common.AppUtils;

import com.lorrefen.SJ_Car.wheelView.WheelView1;

import java.util.ArrayList;

class TimeWheelHandler extends Handler {
    final JlyTxxxActivity activity;

	TimeWheelHandler(JlyTxxxActivity act) {
		activity = act;
	}
	
	@Override
	public void handleMessage(Message msg) {
		ArrayList<String> names;
		switch (msg.what) {
			case 1:
				ArrayList<CarModels.TimeSlot> slots = (ArrayList<CarModels.TimeSlot>)msg.obj;
				names = new ArrayList<String>();
				for (int i = 0; i < slots.size(); i++) {
					names.add(slots.get(i).getName());
				}
				activity.timeWheel = (WheelView1)activity.wheelRootView.findViewById(R.id.wv_sjd);
		        activity.timeWheel.setOffset(1);
		        activity.timeWheel.setItems(names);
		        
		        // The listener keeps this slots list, so names and slots stay index-aligned for
		        // the confirm step.
		        activity.cancelButton.setOnClickListener(new TimeConfirmClickListener(this, slots));
				break;
			case 2:
				AppUtils.showToast(activity, "该日期已经约满");
				// Hiding cancelButton keeps a confirm listener from an earlier date from being
				// tapped with the placeholder item.
				activity.cancelButton.setVisibility(View.GONE);
				names = new ArrayList<String>();
				names.add("该日期已经约满");
				
				activity.timeWheel = (WheelView1)activity.wheelRootView.findViewById(R.id.wv_sjd);
				activity.timeWheel.setOffset(1);
				activity.timeWheel.setItems(names);
				break;
		}
	}
}

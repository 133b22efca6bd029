/*
 * Confirms the chosen time slot: restores the date-step layout, hides the wheel panel, shows the
 * date and slot name, and stores them in orderParams as ytime and yid.
 */
package com.lorrefen.SJ_Car;

import android.view.View;

import java.util.ArrayList;

class TimeConfirmClickListener implements View.OnClickListener {
	final TimeWheelHandler owner;
	private final ArrayList slots;
	
	TimeConfirmClickListener(TimeWheelHandler timeWheelHandler,
			ArrayList mResultSlots) {
		owner = timeWheelHandler;
		slots = mResultSlots;
	}
	
	@Override
	public void onClick(View v) {
		owner.activity.titleView.setText("选择预约日期");
        owner.activity.dateWheelLayout.setVisibility(View.VISIBLE);
        owner.activity.confirmButton.setVisibility(View.VISIBLE);
        owner.activity.closeWheelButton.setVisibility(View.VISIBLE);
        owner.activity.timeWheelLayout.setVisibility(View.GONE);
        owner.activity.cancelButton.setVisibility(View.GONE);
        owner.activity.dismissWheelButton.setVisibility(View.GONE);
        
        owner.activity.wheelContainer.setVisibility(View.GONE);
        
        // Same year-MM-DD format as the string sent to store_time, rebuilt from the current wheel
        // positions, so ytime matches the fetched slots while the date wheels stay where they
        // were.
        String day = "";
        day += (owner.activity.yearWheel.getCurrentItem() + owner.activity.minYear) + "-";
        if (owner.activity.monthWheel.getCurrentItem() + 1 < 10) {
        	day += ("0" + (owner.activity.monthWheel.getCurrentItem() + 1));
        } else {
        	day += (owner.activity.monthWheel.getCurrentItem() + 1);
        }
        if (owner.activity.dayWheel.getCurrentItem() + 1 < 10) {
        	day += ("-0" + (owner.activity.dayWheel.getCurrentItem() + 1));
        } else {
        	day += ("-" + (owner.activity.dayWheel.getCurrentItem() + 1));
        }
        
        owner.activity.dateView.setText(day);
        // The wheel's selected index is one ahead of slots: index 1 picks slots[0], and the same
        // slot supplies both the shown name and yid.
        owner.activity.timeView.setText(((CarModels.TimeSlot)slots.get(owner.activity.timeWheel.getSelectedIndex() - 1)).getName());
        
        owner.activity.orderParams.put("ytime", day);
        owner.activity.orderParams.put("yid", ((CarModels.TimeSlot)slots.get(owner.activity.timeWheel.getSelectedIndex() - 1)).getId());
	}
}

/*
 * Confirms the chosen time slot. It resets the picker to its date panel for the next opening,
 * hides the picker, and writes the chosen date and slot into the activity's texts and into
 * submitParams under "ytime" and "yid". items is the TimeSlot list YtimeResultHandler received, so
 * the list order matches the wheel order.
 */
package com.lorrefen.SJ_Car;

import android.view.View;

import java.util.ArrayList;

import com.lorrefen.SJ_Car.CarModels.TimeSlot;

class YtimeConfirmClickListener implements View.OnClickListener{
	final YtimeResultHandler handler;
    private final ArrayList items;
    
    YtimeConfirmClickListener(YtimeResultHandler handler, ArrayList items)
    { 
      this.handler = handler;
      this.items = items;
    }
    
	@Override
	public void onClick(View arg0) {
		handler.activity.pickerTitle.setText("选择预约日期");
  	    handler.activity.dateLayout.setVisibility(View.VISIBLE);
  	    handler.activity.confirmLeft.setVisibility(View.VISIBLE);
  	    handler.activity.backLeft.setVisibility(View.VISIBLE);
  	    handler.activity.timeLayout.setVisibility(View.GONE);
  	    handler.activity.confirmRight.setVisibility(View.GONE);
  	    handler.activity.backRight.setVisibility(View.GONE);
  	    
  		handler.activity.datePickerLayout.setVisibility(View.GONE);
  		// Uses the same zero-padded yyyy-MM-dd form that DateSelectClickListener sends with the
  		// slot request, so ytime has the same text form.
  		String str1 = String.valueOf(handler.activity.baseYear + handler.activity.yearWheel.getCurrentItem()) + "-";
  		if (1 + handler.activity.monthWheel.getCurrentItem() < 10)
  		  str1 = str1 + "0" + (1 + handler.activity.monthWheel.getCurrentItem());
  		else
  		  str1 = str1 + (1 + handler.activity.monthWheel.getCurrentItem());
  		if (1 + handler.activity.dayWheel.getCurrentItem() < 10)
		  str1 = str1 + "-0" + (1 + handler.activity.dayWheel.getCurrentItem());
		else
		  str1 = str1 + "-" + (1 + handler.activity.dayWheel.getCurrentItem());
  		handler.activity.dateText.setText(str1);
  		
  		// the time wheel is set up with an offset of 1
  		handler.activity.timeText.setText(((TimeSlot)items.get(handler.activity.timeWheel.getSelectedIndex() - 1)).getName());
        handler.activity.submitParams.put("ytime",str1);
        // Selected index 1 maps to items.get(0), the same slot whose name was just shown in
        // timeText.
        handler.activity.submitParams.put("yid", ((TimeSlot)items.get(handler.activity.timeWheel.getSelectedIndex() - 1)).getId());
	}
}

/*
 * Applies the slot-loading result to the activity's time wheel. Code 1 fills the wheel with the
 * slot names, code 2 shows a single fully-booked notice, and code 404 shows a network-error toast.
 */
package com.lorrefen.SJ_Car;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.lorrefen.SJ_Car.wheelView.WheelView1;

import java.util.ArrayList;

import com.lorrefen.SJ_Car.CarModels.TimeSlot;
import app.common.AppUtils;

class YtimeResultHandler extends Handler{
	final OrderSubmitActivity activity;
    YtimeResultHandler(OrderSubmitActivity activity)
    {
      this.activity = activity;
    }

	@Override
	public void handleMessage(Message msg) {
		switch(msg.what){
		  case 1:
			 ArrayList timeItems = (ArrayList)msg.obj;
			 ArrayList times = new ArrayList();
			 for(int i =0;i<timeItems.size();i++){
				  times.add(((TimeSlot)timeItems.get(i)).getName());
	         }
			 activity.timeWheel = ((WheelView1)activity.pickerView.findViewById(R.id.wv_sjd));
			 // An offset of 1 is why YtimeConfirmClickListener subtracts one from the selected
			 // index.
			 activity.timeWheel.setOffset(1);
		     activity.timeWheel.setItems(times);
		     // confirmRight is not shown again here because requestTimeSlots made it visible
		     // before the request. Codes 2 and 404 hide it, so a notice wheel or an unchanged
		     // wheel cannot be confirmed.
		     activity.confirmRight.setOnClickListener(new YtimeConfirmClickListener(this,timeItems));
		     break;
		  case 2:
			  AppUtils.showToast(activity, "该日期已经约满");
			  activity.confirmRight.setVisibility(View.GONE); 
			  ArrayList<String> fullNotice = new ArrayList<String>();
		      fullNotice.add("该日期已经约满");
		      activity.timeWheel = ((WheelView1)activity.pickerView.findViewById(R.id.wv_sjd));
			  activity.timeWheel.setOffset(1);
		      activity.timeWheel.setItems(fullNotice);
		      break;
		  case 404:
			  AppUtils.showToast(activity, "网络异常，请稍后重试");
			  activity.confirmRight.setVisibility(View.GONE);
			  break;
		    default:
		    	break;
		}
		
	}
}

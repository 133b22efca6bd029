/*
 * Fills the time wheel once the slot request returns. Message 1 puts the slot names on the wheel
 * and wires the confirm button to a listener that holds the full TimeSlot list. Message 2 means
 * the date is fully booked: it shows a toast, hides confirm and puts a single notice line on the
 * wheel.
 */
package com.lorrefen.SJ_Car;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.lorrefen.SJ_Car.wheelView.WheelView1;

import java.util.ArrayList;

import app.common.AppUtils;
import com.lorrefen.SJ_Car.CarModels.TimeSlot;

class SqxcTxxxTimeSlotHandler extends Handler
{
    final SQXCTxxxActivity activity;

    SqxcTxxxTimeSlotHandler(SQXCTxxxActivity activity)
    {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message)
    {
        switch(message.what)
        {
        case 1:
            ArrayList list = (ArrayList)message.obj;
            ArrayList displayNames = new ArrayList();
            for(int i = 0; i < list.size(); i++)
            {
                displayNames.add(((TimeSlot)list.get(i)).getName());
            }

            // The wheel is looked up again for each message, and its offset is set to 1 before its
            // items. The confirm listener subtracts one from the selected index to match this
            // offset.
            activity.timeWheel = (WheelView1)activity.datePickerView.findViewById(R.id.wv_sjd);
            activity.timeWheel.setOffset(1);
            activity.timeWheel.setItems(displayNames);
            activity.timeConfirmText.setOnClickListener(new SqxcTxxxTimeConfirmClickListener(this, list));
            break;

        case 2:
            ArrayList fullNotice;
            AppUtils.showToast(activity, "该日期已经约满");
            activity.timeConfirmText.setVisibility(View.GONE);
            fullNotice = new ArrayList();
            fullNotice.add("该日期已经约满");
            activity.timeWheel = (WheelView1)activity.datePickerView.findViewById(R.id.wv_sjd);
            activity.timeWheel.setOffset(1);
            activity.timeWheel.setItems(fullNotice);
            break;
        }
    }
}

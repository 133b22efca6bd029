package com.lorrefen.SJ_Car;

import android.view.View;

import java.util.ArrayList;

import com.lorrefen.SJ_Car.CarModels.TimeSlot;

class SqxcTxxxTimeConfirmClickListener
    implements android.view.View.OnClickListener
{
    final SqxcTxxxTimeSlotHandler outer;
    private final ArrayList items;

    SqxcTxxxTimeConfirmClickListener(SqxcTxxxTimeSlotHandler timeslothandler2, ArrayList arraylist)
    {
        super();
        outer = timeslothandler2;
        items = arraylist;
    }

    @Override
    public void onClick(View v)
    {
        outer.activity.wheelTitleText.setText("选择预约日期");
        outer.activity.dateLayout.setVisibility(0);
        outer.activity.dateConfirmText.setVisibility(0);
        outer.activity.dateBackLayout.setVisibility(0);
        outer.activity.timeLayout.setVisibility(8);
        outer.activity.timeConfirmText.setVisibility(8);
        outer.activity.timeBackLayout.setVisibility(8);
        outer.activity.wheelContainer.setVisibility(8);
        String s = (new StringBuilder(String.valueOf(outer.activity.yearWheel.getCurrentItem() + outer.activity.startYear))).append("-").toString();
        String s1;
        String s2;
        if(1 + outer.activity.monthWheel.getCurrentItem() < 10)
            s1 = (new StringBuilder(String.valueOf(s))).append("0").append(1 + outer.activity.monthWheel.getCurrentItem()).toString();
        else
            s1 = (new StringBuilder(String.valueOf(s))).append(1 + outer.activity.monthWheel.getCurrentItem()).toString();
        if(1 + outer.activity.dayWheel.getCurrentItem() < 10)
            s2 = (new StringBuilder(String.valueOf(s1))).append("-0").append(1 + outer.activity.dayWheel.getCurrentItem()).toString();
        else
            s2 = (new StringBuilder(String.valueOf(s1))).append("-").append(1 + outer.activity.dayWheel.getCurrentItem()).toString();

        outer.activity.appointmentDateText.setText(s2);
        outer.activity.appointmentTimeText.setText(((TimeSlot)items.get(-1 + outer.activity.timeWheel.getSelectedIndex())).getName());
        outer.activity.orderParams.put("ytime", s2);
        outer.activity.orderParams.put("yid", ((TimeSlot)items.get(-1 + outer.activity.timeWheel.getSelectedIndex())).getId());
    }
}

package com.lorrefen.SJ_Car;

import android.view.View;

import java.util.ArrayList;

import model.TimeSlot;

class TimeConfirmClickListener2
    implements android.view.View.OnClickListener
{
    final TimeSlotHandler2 outer;
    private final ArrayList items;

    TimeConfirmClickListener2(TimeSlotHandler2 timeslothandler2, ArrayList arraylist)
    {
        super();
        outer = timeslothandler2;
        items = arraylist;
    }

    @Override
    public void onClick(View v)
    {
        outer.activity.wheelTitle.setText("选择预约日期");
        outer.activity.dateWheelLayout.setVisibility(0);
        outer.activity.wheelConfirm1.setVisibility(0);
        outer.activity.wheelBack1.setVisibility(0);
        outer.activity.timeWheelLayout.setVisibility(8);
        outer.activity.wheelConfirm2.setVisibility(8);
        outer.activity.wheelBack2.setVisibility(8);
        outer.activity.wheelContainer.setVisibility(8);
        String s = (new StringBuilder(String.valueOf(outer.activity.yearWheel.getCurrentItem() + outer.activity.baseYear))).append("-").toString();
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

        outer.activity.appointDateText.setText(s2);
        outer.activity.appointTimeText.setText(((TimeSlot)items.get(-1 + outer.activity.timeWheel.getSelected())).getName());
        outer.activity.orderParams.put("ytime", s2);
        outer.activity.orderParams.put("yid", ((TimeSlot)items.get(-1 + outer.activity.timeWheel.getSelected())).getId());
    }
}

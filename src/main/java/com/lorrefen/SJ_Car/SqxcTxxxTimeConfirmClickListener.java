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
        outer.activity.dateLayout.setVisibility(View.VISIBLE);
        outer.activity.dateConfirmText.setVisibility(View.VISIBLE);
        outer.activity.dateBackLayout.setVisibility(View.VISIBLE);
        outer.activity.timeLayout.setVisibility(View.GONE);
        outer.activity.timeConfirmText.setVisibility(View.GONE);
        outer.activity.timeBackLayout.setVisibility(View.GONE);
        outer.activity.wheelContainer.setVisibility(View.GONE);
        String s = String.valueOf(outer.activity.yearWheel.getCurrentItem() + outer.activity.startYear) + "-";
        String s1;
        String s2;
        if(1 + outer.activity.monthWheel.getCurrentItem() < 10)
            s1 = s + "0" + (1 + outer.activity.monthWheel.getCurrentItem());
        else
            s1 = s + (1 + outer.activity.monthWheel.getCurrentItem());
        if(1 + outer.activity.dayWheel.getCurrentItem() < 10)
            s2 = s1 + "-0" + (1 + outer.activity.dayWheel.getCurrentItem());
        else
            s2 = s1 + "-" + (1 + outer.activity.dayWheel.getCurrentItem());

        outer.activity.appointmentDateText.setText(s2);
        outer.activity.appointmentTimeText.setText(((TimeSlot)items.get(-1 + outer.activity.timeWheel.getSelectedIndex())).getName());
        outer.activity.orderParams.put("ytime", s2);
        outer.activity.orderParams.put("yid", ((TimeSlot)items.get(-1 + outer.activity.timeWheel.getSelectedIndex())).getId());
    }
}

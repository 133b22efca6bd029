/*
 * Confirms the chosen date and time slot. It resets the picker to its date page and hides the
 * whole wheel container. It then shows the date and the slot name on the form and writes ytime and
 * yid into the order parameters. The date is rebuilt from the wheels with the same zero padding
 * used when the slots were requested.
 */
package com.lorrefen.SJ_Car;

import android.view.View;

import java.util.ArrayList;

import com.lorrefen.SJ_Car.CarModels.TimeSlot;

class SqxcTxxxTimeConfirmClickListener
    implements android.view.View.OnClickListener
{
    final SqxcTxxxTimeSlotHandler outer;
    private final ArrayList items;

    SqxcTxxxTimeConfirmClickListener(SqxcTxxxTimeSlotHandler handler, ArrayList items)
    {
        super();
        outer = handler;
        this.items = items;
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
        String yearPrefix = String.valueOf(outer.activity.yearWheel.getCurrentItem() + outer.activity.startYear) + "-";
        String yearMonth;
        String date;
        if(1 + outer.activity.monthWheel.getCurrentItem() < 10)
            yearMonth = yearPrefix + "0" + (1 + outer.activity.monthWheel.getCurrentItem());
        else
            yearMonth = yearPrefix + (1 + outer.activity.monthWheel.getCurrentItem());
        if(1 + outer.activity.dayWheel.getCurrentItem() < 10)
            date = yearMonth + "-0" + (1 + outer.activity.dayWheel.getCurrentItem());
        else
            date = yearMonth + "-" + (1 + outer.activity.dayWheel.getCurrentItem());

        outer.activity.appointmentDateText.setText(date);
        // One is subtracted from the wheel's selected index to get the list position, so selected
        // index 3 reads items.get(2). The slot handler set this wheel's offset to 1.
        outer.activity.appointmentTimeText.setText(((TimeSlot)items.get(-1 + outer.activity.timeWheel.getSelectedIndex())).getName());
        outer.activity.orderParams.put("ytime", date);
        outer.activity.orderParams.put("yid", ((TimeSlot)items.get(-1 + outer.activity.timeWheel.getSelectedIndex())).getId());
    }
}

package com.lorrefen.SJ_Car;

import android.view.View;
import android.widget.AdapterView;

import java.util.List;

class SqxcTxxxPlateSelectListener
    implements android.widget.AdapterView.OnItemSelectedListener
{
    final SQXCTxxxActivity activity;
    private final List plateList;

    SqxcTxxxPlateSelectListener(SQXCTxxxActivity activity1, List list)
    {
        activity = activity1;
        plateList = list;
    }

    @Override
    public void onItemSelected(AdapterView adapterview, View view, int i, long l)
    {
        activity.orderParams.put("car_plate", (String)plateList.get(i));
    }

    @Override
    public void onNothingSelected(AdapterView adapterview)
    {
    }
}

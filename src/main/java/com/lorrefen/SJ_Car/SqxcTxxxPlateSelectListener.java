/*
 * Stores the spinner's chosen plate under car_plate in the order parameters. The list is read by
 * position, so it must be in the same order as the spinner's items. An empty selection keeps the
 * previous value.
 */
package com.lorrefen.SJ_Car;

import android.view.View;
import android.widget.AdapterView;

import java.util.List;

class SqxcTxxxPlateSelectListener
    implements android.widget.AdapterView.OnItemSelectedListener
{
    final SQXCTxxxActivity activity;
    private final List plateList;

    SqxcTxxxPlateSelectListener(SQXCTxxxActivity activity, List plateList)
    {
        this.activity = activity;
        this.plateList = plateList;
    }

    @Override
    public void onItemSelected(AdapterView parent, View view, int position, long id)
    {
        activity.orderParams.put("car_plate", (String)plateList.get(position));
    }

    @Override
    public void onNothingSelected(AdapterView parent)
    {
    }
}

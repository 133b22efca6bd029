package com.lorrefen.SJ_Car;

import android.view.View;
import android.widget.AdapterView;

import java.util.List;

class OrderSubmitPlateSelectListener
  implements AdapterView.OnItemSelectedListener
{
  final OrderSubmitActivity activity;
  private final List plates;

  OrderSubmitPlateSelectListener(OrderSubmitActivity paramOrderSubmitActivity, List paramList)
  {
    this.activity = paramOrderSubmitActivity;
    this.plates = paramList;
  }

  @Override
  public void onItemSelected(AdapterView paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    this.activity.submitParams.put("car_plate", (String)this.plates.get(paramInt));
  }

  @Override
  public void onNothingSelected(AdapterView paramAdapterView)
  {
  }
}

package com.lorrefen.SJ_Car;

import com.lorrefen.SJ_Car.wheelView.OnWheelScrollListener;
import com.lorrefen.SJ_Car.wheelView.WheelView;

class SubmitDateWheelListener
  implements OnWheelScrollListener
{
  final OrderSubmitActivity activity;

  SubmitDateWheelListener(OrderSubmitActivity paramOrderSubmitActivity)
  {
    this.activity = paramOrderSubmitActivity;
  }

  @Override
  public void onScrollingStarted(WheelView paramWheelView)
  {
  }

  @Override
  public void onScrollingFinished(WheelView paramWheelView)
  {
    int i = 1 + this.activity.monthWheel.getCurrentItem();
    int j = this.activity.baseYear + this.activity.yearWheel.getCurrentItem();
    this.activity.setDayWheel(j, i);
  }
}

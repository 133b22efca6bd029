package com.lorrefen.SJ_Car;

import com.lorrefen.SJ_Car.wheelView.OnWheelScrollListener;
import com.lorrefen.SJ_Car.wheelView.WheelView;

class DetermineDateWheelListener implements OnWheelScrollListener
{
  final OrderDetermineActivity activity;
  
  DetermineDateWheelListener(OrderDetermineActivity paramDetermineActivity)
  {
    this.activity = paramDetermineActivity;
  }

  @Override
  public void onScrollingStarted(WheelView paramWheelView)
  {
  }

  @Override
  public void onScrollingFinished(WheelView paramWheelView)
  {
    int i = 1 + this.activity.monthWheel.getCurrentItem();
    int j = this.activity.startYear + this.activity.yearWheel.getCurrentItem();
    this.activity.updateDayWheel(j, i);
  }
}

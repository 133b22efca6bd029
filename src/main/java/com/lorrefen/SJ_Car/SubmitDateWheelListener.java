/*
 * Keeps the submit picker's day wheel in step after a wheel it listens to stops scrolling. It
 * passes baseYear plus the year index and the 1-based month to setDayWheel.
 */
package com.lorrefen.SJ_Car;

import com.lorrefen.SJ_Car.wheelView.OnWheelScrollListener;
import com.lorrefen.SJ_Car.wheelView.WheelView;

class SubmitDateWheelListener
  implements OnWheelScrollListener
{
  final OrderSubmitActivity activity;

  SubmitDateWheelListener(OrderSubmitActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onScrollingStarted(WheelView wheel)
  {
  }

  @Override
  public void onScrollingFinished(WheelView wheel)
  {
    int i = 1 + this.activity.monthWheel.getCurrentItem();
    int j = this.activity.baseYear + this.activity.yearWheel.getCurrentItem();
    this.activity.setDayWheel(j, i);
  }
}

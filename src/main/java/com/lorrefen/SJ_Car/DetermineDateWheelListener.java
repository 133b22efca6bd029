/*
 * After a wheel it listens to stops scrolling, passes the selected year (startYear plus the year
 * index) and the 1-based month to the activity's updateDayWheel, so the day wheel follows the new
 * year and month.
 */
package com.lorrefen.SJ_Car;

import com.lorrefen.SJ_Car.wheelView.OnWheelScrollListener;
import com.lorrefen.SJ_Car.wheelView.WheelView;

class DetermineDateWheelListener implements OnWheelScrollListener
{
  final OrderDetermineActivity activity;
  
  DetermineDateWheelListener(OrderDetermineActivity activity)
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
    int month = 1 + this.activity.monthWheel.getCurrentItem();
    int year = this.activity.startYear + this.activity.yearWheel.getCurrentItem();
    this.activity.updateDayWheel(year, month);
  }
}

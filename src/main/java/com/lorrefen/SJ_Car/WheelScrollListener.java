/*
 * When a wheel stops scrolling, refreshes the day wheel for the selected year and month; nothing
 * happens when scrolling starts.
 */
package com.lorrefen.SJ_Car;

import com.lorrefen.SJ_Car.wheelView.OnWheelScrollListener;
import com.lorrefen.SJ_Car.wheelView.WheelView;

class WheelScrollListener
    implements OnWheelScrollListener
{
    final SQXCTxxxActivity activity;

    WheelScrollListener(SQXCTxxxActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onScrollingStarted(WheelView wheelview)
    {
    }

    @Override
    public void onScrollingFinished(WheelView wheelview)
    {
        // refresh the days for the chosen year and month
        int i = activity.yearWheel.getCurrentItem() + activity.startYear;
        // Month wheel indexes start at 0, so index 0 gives month 1 and index 11 gives 12; the year
        // is the wheel index added to startYear.
        int j = 1 + activity.monthWheel.getCurrentItem();
        activity.updateDayWheel(i, j);
    }

}

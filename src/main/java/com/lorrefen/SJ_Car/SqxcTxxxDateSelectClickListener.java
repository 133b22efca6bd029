/*
 * Checks the date on the year, month and day wheels against the activity's selected year, month
 * and day. If it passes, the picker switches from its date page to its time page and a request for
 * that date's time slots starts. Wheel indexes start at zero, so month and day are index plus one
 * and year is index plus startYear.
 */
package com.lorrefen.SJ_Car;

import android.view.View;

import java.util.HashMap;

import app.common.AppUtils;

class SqxcTxxxDateSelectClickListener
    implements android.view.View.OnClickListener
{
    final SQXCTxxxActivity activity;

    SqxcTxxxDateSelectClickListener(SQXCTxxxActivity activity)
    {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        // A later year passes outright. Otherwise a later month passes, and within the same month
        // the day must be the selected day or later. Every other case only shows a toast.
        if(activity.yearWheel.getCurrentItem() + activity.startYear > activity.selectedYear)
            showTimeSelection();
        else
        if(1 + activity.monthWheel.getCurrentItem() > activity.selectedMonth)
            showTimeSelection();
        else
        if(1 + activity.monthWheel.getCurrentItem() == activity.selectedMonth && 1 + activity.dayWheel.getCurrentItem() >= activity.selectedDay)
            showTimeSelection();
        else
            AppUtils.showToast(activity, "您不能预约该日期");
    }

    private void showTimeSelection()
    {
        activity.wheelTitleText.setText("选择预约时间段");
        activity.dateLayout.setVisibility(View.GONE);
        activity.dateConfirmText.setVisibility(View.GONE);
        activity.dateBackLayout.setVisibility(View.GONE);
        activity.timeLayout.setVisibility(View.VISIBLE);
        activity.timeConfirmText.setVisibility(View.VISIBLE);
        activity.timeBackLayout.setVisibility(View.VISIBLE);
        HashMap params = new HashMap();
        // date as yyyy-MM-dd
        String yearPrefix = String.valueOf(activity.yearWheel.getCurrentItem() + activity.startYear) + "-";
        String yearMonth;
        // Single-digit values get a leading zero: month index 2 gives "03" and day index 11 gives
        // "12".
        if(1 + activity.monthWheel.getCurrentItem() < 10)
            yearMonth = yearPrefix + "0" + (1 + activity.monthWheel.getCurrentItem());
        else
            yearMonth = yearPrefix + (1 + activity.monthWheel.getCurrentItem());
        String date;
        if(1 + activity.dayWheel.getCurrentItem() < 10)
            date = yearMonth + "-0" + (1 + activity.dayWheel.getCurrentItem());
        else
            date = yearMonth + "-" + (1 + activity.dayWheel.getCurrentItem());

        params.put("time", date);
        // The cast assumes village_id was stored as a String in submitData.
        params.put("village_id", (String)activity.submitData.get("village_id"));
        (new CommunityTimeThread(this, params)).start();
    }
}

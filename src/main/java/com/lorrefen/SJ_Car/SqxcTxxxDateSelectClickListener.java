package com.lorrefen.SJ_Car;

import android.view.View;

import java.util.HashMap;

import app.common.AppUtils;

class SqxcTxxxDateSelectClickListener
    implements android.view.View.OnClickListener
{
    final SQXCTxxxActivity activity;

    SqxcTxxxDateSelectClickListener(SQXCTxxxActivity activity1)
    {
        super();
        activity = activity1;
    }

    @Override
    public void onClick(View view)
    {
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
        HashMap params2 = new HashMap();
        // date as yyyy-MM-dd
        String s = String.valueOf(activity.yearWheel.getCurrentItem() + activity.startYear) + "-";
        String s1;
        if(1 + activity.monthWheel.getCurrentItem() < 10)
            s1 = s + "0" + (1 + activity.monthWheel.getCurrentItem());
        else
            s1 = s + (1 + activity.monthWheel.getCurrentItem());
        String s2;
        if(1 + activity.dayWheel.getCurrentItem() < 10)
            s2 = s1 + "-0" + (1 + activity.dayWheel.getCurrentItem());
        else
            s2 = s1 + "-" + (1 + activity.dayWheel.getCurrentItem());

        params2.put("time", s2);
        params2.put("village_id", (String)activity.submitData.get("village_id"));
        (new CommunityTimeThread(this, params2)).start();
    }
}

package com.lorrefen.SJ_Car;

import android.view.View;

class ResetDateClickListener3
    implements android.view.View.OnClickListener
{
    final SQXCTxxxActivity activity;

    ResetDateClickListener3(SQXCTxxxActivity activity1)
    {
        activity = activity1;
    }

    @Override
    public void onClick(View paramView)
    {
        activity.wheelTitle.setText("选择预约日期");
        activity.dateWheelLayout.setVisibility(0);
        activity.wheelConfirm1.setVisibility(0);
        activity.wheelBack1.setVisibility(0);
        activity.timeWheelLayout.setVisibility(8);
        activity.wheelConfirm2.setVisibility(8);
        activity.wheelBack2.setVisibility(8);
    }
}

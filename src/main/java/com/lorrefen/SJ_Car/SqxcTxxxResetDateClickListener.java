package com.lorrefen.SJ_Car;

import android.view.View;

class SqxcTxxxResetDateClickListener
    implements android.view.View.OnClickListener
{
    final SQXCTxxxActivity activity;

    SqxcTxxxResetDateClickListener(SQXCTxxxActivity activity1)
    {
        activity = activity1;
    }

    @Override
    public void onClick(View view)
    {
        activity.wheelTitleText.setText("选择预约日期");
        activity.dateLayout.setVisibility(0);
        activity.dateConfirmText.setVisibility(0);
        activity.dateBackLayout.setVisibility(0);
        activity.timeLayout.setVisibility(8);
        activity.timeConfirmText.setVisibility(8);
        activity.timeBackLayout.setVisibility(8);
    }
}

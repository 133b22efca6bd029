package com.lorrefen.SJ_Car;

import android.view.View;

class HideViewClickListener
    implements android.view.View.OnClickListener
{
    final SQXCTxxxActivity activity;

    HideViewClickListener(SQXCTxxxActivity activity1)
    {
        activity = activity1;
    }

    @Override
    public void onClick(View v)
    {
        activity.wheelContainer.setVisibility(View.GONE);
    }
}

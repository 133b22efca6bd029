package com.lorrefen.SJ_Car;

import android.view.View;

class MealPageClickListener
    implements android.view.View.OnClickListener
{
    final SMMRActivity activity;

    MealPageClickListener(SMMRActivity activity1)
    {
        activity = activity1;
    }

    @Override
    public void onClick(View paramView)
    {
        activity.returnToMain();
    }
}

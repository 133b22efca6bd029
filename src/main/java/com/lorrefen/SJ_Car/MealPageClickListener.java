/*
 * On click, passes control to SMMRActivity.returnToMain; the listener holds no state besides the
 * activity.
 */
package com.lorrefen.SJ_Car;

import android.view.View;

class MealPageClickListener
    implements android.view.View.OnClickListener
{
    final SMMRActivity activity;

    MealPageClickListener(SMMRActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.returnToMain();
    }
}

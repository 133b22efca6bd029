/*
 * On click, hides the wheel picker container of SQXCTxxxActivity; GONE also frees its layout
 * space.
 */
package com.lorrefen.SJ_Car;

import android.view.View;

class HideViewClickListener
    implements android.view.View.OnClickListener
{
    final SQXCTxxxActivity activity;

    HideViewClickListener(SQXCTxxxActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.wheelContainer.setVisibility(View.GONE);
    }
}

/*
 * Returns the wheel picker from its time page to its date page. It restores the title, shows the
 * three date views and hides the three time views. It sends no request and leaves the wheel
 * positions untouched.
 */
package com.lorrefen.SJ_Car;

import android.view.View;

class SqxcTxxxResetDateClickListener
    implements android.view.View.OnClickListener
{
    final SQXCTxxxActivity activity;

    SqxcTxxxResetDateClickListener(SQXCTxxxActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        activity.wheelTitleText.setText("选择预约日期");
        activity.dateLayout.setVisibility(View.VISIBLE);
        activity.dateConfirmText.setVisibility(View.VISIBLE);
        activity.dateBackLayout.setVisibility(View.VISIBLE);
        activity.timeLayout.setVisibility(View.GONE);
        activity.timeConfirmText.setVisibility(View.GONE);
        activity.timeBackLayout.setVisibility(View.GONE);
    }
}

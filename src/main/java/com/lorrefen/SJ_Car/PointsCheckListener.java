/*
 * Chooses one of four discount modes from this box's new state and from useEvalueCheck. Both
 * checked uses integral and evalue, only this box uses integral, only useEvalueCheck uses evalue,
 * and neither uses no discount.
 */
package com.lorrefen.SJ_Car;

import android.widget.CompoundButton;

class PointsCheckListener
    implements android.widget.CompoundButton.OnCheckedChangeListener
{
    final SQXCTxxxActivity activity;

    PointsCheckListener(SQXCTxxxActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundbutton, boolean flag)
    {
        if(flag)
            if(activity.useEvalueCheck.isChecked())
                activity.useIntegralAndEvalue();
            else
                activity.useIntegralOnly();
        else
        if(activity.useEvalueCheck.isChecked())
            activity.useEvalueOnly();
        else
            activity.useNoDiscount();
    }
}

package com.lorrefen.SJ_Car;

import android.widget.CompoundButton;

class PointsCheckListener
    implements android.widget.CompoundButton.OnCheckedChangeListener
{
    final SQXCTxxxActivity activity;

    PointsCheckListener(SQXCTxxxActivity activity1)
    {
        activity = activity1;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundbutton, boolean flag)
    {
        if(flag)
            if(activity.evalueCheck.isChecked())
                activity.applyIntegralAndEvalue();
            else
                activity.applyIntegralOnly();
        else
        if(activity.evalueCheck.isChecked())
            activity.applyEvalueOnly();
        else
            activity.applyNoDeduction();
    }
}

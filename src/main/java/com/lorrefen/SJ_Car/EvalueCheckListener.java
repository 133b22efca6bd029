/*
 * Voucher box on the SQXC form. It picks one of four recalculations from its own state and
 * useIntegralCheck. Checked with points on calls useIntegralAndEvalue; unchecked with points on
 * calls useIntegralOnly; both off calls useNoDiscount.
 */
package com.lorrefen.SJ_Car;

import android.widget.CompoundButton;

class EvalueCheckListener
    implements android.widget.CompoundButton.OnCheckedChangeListener
{
    final SQXCTxxxActivity activity;

    EvalueCheckListener(SQXCTxxxActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundbutton, boolean flag)
    {
        if(flag)
            if(activity.useIntegralCheck.isChecked())
                activity.useIntegralAndEvalue();
            else
                activity.useEvalueOnly();
        else
        if(activity.useIntegralCheck.isChecked())
            activity.useIntegralOnly();
        else
            activity.useNoDiscount();
    }
}

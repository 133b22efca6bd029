/*
 * Any change on the box it watches shows the voucher-excludes-points/coins toast and then unchecks
 * useEvalueCheck.
 */
package com.lorrefen.SJ_Car;

import android.widget.CompoundButton;

import app.common.AppUtils;

class CouponEvalueCheckListener
    implements android.widget.CompoundButton.OnCheckedChangeListener
{
    final SQXCTxxxActivity activity;

    CouponEvalueCheckListener(SQXCTxxxActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundbutton, boolean flag)
    {
        // This runs whatever the new state is, so an uncheck event also shows the toast.
        AppUtils.showToast(activity, "已使用代金券不能再使用积分/尚金币");
        activity.useEvalueCheck.setChecked(false);
    }
}

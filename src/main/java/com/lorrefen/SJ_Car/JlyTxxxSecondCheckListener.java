/*
 * Reacts to a check box paired with integralCheckBox. Checking it opens the same modal
 * CouponRuleDialog, and a price refresh is chosen from this box's new state together with
 * integralCheckBox.
 */
package com.lorrefen.SJ_Car;

import android.view.Window;
import android.widget.CompoundButton;

import com.lorrefen.SJ_Car.dialog.CouponRuleDialog;

class JlyTxxxSecondCheckListener implements CompoundButton.OnCheckedChangeListener {
    final JlyTxxxActivity activity;

    JlyTxxxSecondCheckListener(JlyTxxxActivity activityInstance) {

        activity = activityInstance;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        // Mapping: both on gives refreshPrices; this box only gives refreshPriceNoIntegral;
        // integral only gives refreshPriceEvalueOnly; neither gives refreshPriceNoDiscount. If
        // this box is evalueCheckBox, each combination selects the same refresh as in the other
        // listener.
        if (isChecked) {
            CouponRuleDialog couponRuleDialog = new CouponRuleDialog(
                    activity, "1", activity);
            couponRuleDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            couponRuleDialog.setCanceledOnTouchOutside(false);
            // Like the other listener, the dialog cannot be cancelled, and the refresh below runs
            // as soon as show returns.
            couponRuleDialog.setCancelable(false);
            couponRuleDialog.show();
            if (activity.integralCheckBox.isChecked()) {
                activity.refreshPrices();
            } else {
                activity.refreshPriceNoIntegral();
            }
        } else {
            if (activity.integralCheckBox.isChecked()) {
                activity.refreshPriceEvalueOnly();
            } else {
                activity.refreshPriceNoDiscount();
            }
        }
    }

}

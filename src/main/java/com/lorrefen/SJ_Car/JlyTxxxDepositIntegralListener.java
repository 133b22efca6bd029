/*
 * When its box is checked, shows the coupon rule dialog and reprices from evalueCheckBox: both
 * checked gives applyIntegralAndEvalue, this box alone gives applyEvalueOnly.
 */
package com.lorrefen.SJ_Car;

import android.view.Window;
import android.widget.CompoundButton;

import com.lorrefen.SJ_Car.dialog.CouponRuleDialog;

class JlyTxxxDepositIntegralListener implements CompoundButton.OnCheckedChangeListener {
    final JlyTxxxActivity activity;
    
	JlyTxxxDepositIntegralListener(JlyTxxxActivity jlyTxxxActivity) {
		activity = jlyTxxxActivity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			final CouponRuleDialog ruleDialog = new CouponRuleDialog(activity, "1", activity);
			ruleDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			ruleDialog.setCanceledOnTouchOutside(false);
			ruleDialog.setCancelable(false);
			ruleDialog.show();
			
			if (activity.evalueCheckBox.isChecked()) {
				activity.applyIntegralAndEvalue(1);
        	} else {
        		activity.applyEvalueOnly(1);
        	}
		} else {
			// Unchecking leaves applyIntegralOnly if evalueCheckBox is still checked, else
			// applyNoDiscount.
			if (activity.evalueCheckBox.isChecked()) {
    			activity.applyIntegralOnly(1);
        	} else {
        		activity.applyNoDiscount(1);
        	}
		}
	}
}

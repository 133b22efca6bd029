/*
 * Shows the coupon rule dialog when its box is checked and reprices the order from the state of
 * both discount boxes, each call passing 1.
 */
package com.lorrefen.SJ_Car;

import android.view.Window;
import android.widget.CompoundButton;

import com.lorrefen.SJ_Car.dialog.CouponRuleDialog;

class JlyTxxxDepositEvalueListener implements CompoundButton.OnCheckedChangeListener {
    final JlyTxxxActivity activity;
	
	JlyTxxxDepositEvalueListener(JlyTxxxActivity jlyTxxxActivity) {
		activity = jlyTxxxActivity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			final CouponRuleDialog ruleDialog = new CouponRuleDialog(activity, "1", activity);
			ruleDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			// The dialog cannot be closed by the back key or an outside tap; show() does not
			// block, so the repricing below runs at once.
			ruleDialog.setCanceledOnTouchOutside(false);
			ruleDialog.setCancelable(false);
			ruleDialog.show();
			
			// Mirrors JlyTxxxDepositIntegralListener with integralCheckBox as the deciding box.
			if (activity.integralCheckBox.isChecked()) {
				activity.applyIntegralAndEvalue(1);
        	} else {
        		activity.applyIntegralOnly(1);
        	}
		} else {
			if (activity.integralCheckBox.isChecked()) {
    			activity.applyEvalueOnly(1);
        	} else {
        		activity.applyNoDiscount(1);
        	}
		}
	}
}

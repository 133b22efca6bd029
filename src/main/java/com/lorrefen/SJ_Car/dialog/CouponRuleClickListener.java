/*
 * Closes the coupon rule dialog. When its coupon type is anything but "1", null included, it first
 * finishes that dialog's activity through AppManager.
 */
package com.lorrefen.SJ_Car.dialog;

import android.view.View;

import com.lorrefen.SJ_Car.AppManager;

class CouponRuleClickListener implements View.OnClickListener{
	
	final CouponRuleDialog dialog;
	
	CouponRuleClickListener(CouponRuleDialog dialog){
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		if (!"1".equals(dialog.couponType)) {
			AppManager.getInstance().finishActivity(dialog.activity);
		}
		dialog.dismiss();
	}

}

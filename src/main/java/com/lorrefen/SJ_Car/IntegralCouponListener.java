/*
 * On any check change, shows the same coupon toast and unticks evalueCheckBox, mirroring
 * DiscountCouponListener, which unticks pointsCheckBox instead.
 */
package com.lorrefen.SJ_Car;

import android.widget.CompoundButton;

import app.common.AppUtils;

class IntegralCouponListener implements
		CompoundButton.OnCheckedChangeListener {
	IntegralCouponListener(SmmrTxxxActivity activity) {
		this.activity = activity;
	}
	
	final SmmrTxxxActivity activity;
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		AppUtils.showToast(activity, "已使用代金券不能再使用积分/尚金币");
		activity.evalueCheckBox.setChecked(false);

	}
}

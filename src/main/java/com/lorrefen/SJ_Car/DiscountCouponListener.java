/*
 * On any check change of the box it watches, shows a toast saying a coupon rules out points, then
 * unticks the activity's points checkbox.
 */
package com.lorrefen.SJ_Car;

import android.widget.CompoundButton;

import app.common.AppUtils;

class DiscountCouponListener implements
		CompoundButton.OnCheckedChangeListener {
	DiscountCouponListener(SmmrTxxxActivity activity) {
		this.activity = activity;
	}
	
	final SmmrTxxxActivity activity;
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		AppUtils.showToast(activity, "已使用代金券不能再使用积分/尚金币");
		activity.pointsCheckBox.setChecked(false);
	}
}

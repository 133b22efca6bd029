/*
 * Treats checking and unchecking alike: any change of the box it listens to shows the voucher
 * warning toast and unchecks integralCheckBox.
 */
package com.lorrefen.SJ_Car;

import android.widget.CompoundButton;
import app.common.AppUtils;

// 已使用代金券时，取消积分的选择
class PointsToggleListener implements CompoundButton.OnCheckedChangeListener {
    final JlyTxxxActivity activity;

	PointsToggleListener(JlyTxxxActivity act) {
		activity = act;
	}
	
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		AppUtils.showToast(activity, "已使用代金券不能再使用积分/尚金币");
		activity.integralCheckBox.setChecked(false);
	}
}

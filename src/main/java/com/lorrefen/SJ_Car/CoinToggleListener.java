/*
 * Reacts the same to checking and unchecking: any change shows the voucher warning toast and sets
 * evalueCheckBox to unchecked, whatever its state was.
 */
package com.lorrefen.SJ_Car;

import android.widget.CompoundButton;
import app.common.AppUtils;

class CoinToggleListener implements CompoundButton.OnCheckedChangeListener {
    final JlyTxxxActivity activity;

	CoinToggleListener(JlyTxxxActivity act) {
		activity = act;
	}
	
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		AppUtils.showToast(activity, "已使用代金券不能再使用积分/尚金币");
		activity.evalueCheckBox.setChecked(false);
	}
}

/*
 * Submits the partner-store form only when formFilled passes.
 */
package com.lorrefen.SJ_Car;

import android.view.View;

/**
 * 合作门店表单提交: 姓名、手机号、预约日期必填; 车牌、VIN 填了须合格式
 */
class HzmdTxxxSubmitClickListener extends OrderFormSubmitListener {
	final HzmdTxxxActivity activity;

	HzmdTxxxSubmitClickListener(HzmdTxxxActivity activity) {
		super(activity);
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// null is passed for the address field, and "hzmdtijiao" is always passed, so the date
		// check is never switched off here.
		if (formFilled(activity.nameEdit, null, activity.mobileEdit, "hzmdtijiao",
				activity.plateNumberEdit, activity.vinEdit)) {
			activity.submitOrder();
		}
	}
}

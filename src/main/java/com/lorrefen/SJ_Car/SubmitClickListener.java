/*
 * Checks the form through the inherited formFilled helper and the submitEnabled flag. It clears
 * the flag before submitting, so later taps return early until the flag is set again.
 */
package com.lorrefen.SJ_Car;

import android.view.View;

/**
 * 二手车检测表单提交: 姓名、地址、手机号、预约日期必填; 车牌、VIN 填了须合格式; 等结果时不再提交
 */
class SubmitClickListener extends OrderFormSubmitListener {
	final ESCJCTxxxActivity activity;

	SubmitClickListener(ESCJCTxxxActivity activity) {
		super(activity);
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (!formFilled(activity.nameEdit, activity.addressEdit, activity.mobileEdit, "escjctijiao",
				activity.plateEdit, activity.vinEdit) || !activity.submitEnabled) {
			return;
		}
		activity.submitEnabled = false;
		activity.submitOrder();
	}
}

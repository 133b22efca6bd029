/*
 * Submit button for the home-maintenance form; validation runs first, and only a form that passes
 * reaches either submit method.
 */
package com.lorrefen.SJ_Car;

import android.view.View;

/**
 * 上门保养表单提交: 姓名、地址、手机号、预约日期必填; 车牌、VIN 填了须合格式; dby 走 submitAlternateOrder
 */
class TxxxSubmitClickListener extends OrderFormSubmitListener {
	final TXXXActivity activity;

	TxxxSubmitClickListener(TXXXActivity activity) {
		super(activity);
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// formFilled is given the same dby-dependent form file; when it returns false, the click
		// ends and nothing is sent.
		if (!formFilled(activity.nameEdit, activity.addressEdit, activity.phoneEdit,
				"dby".equals(activity.source) ? "tijiaoxinxi1" : "tijiaoxinxi", activity.plateEdit, activity.vinEdit)) {
			return;
		}
		if ("dby".equals(activity.source)) {
			activity.submitAlternateOrder();
		} else {
			activity.submitOrder();
		}
	}
}

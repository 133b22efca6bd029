/*
 * Submits the promotion form only when the inherited formFilled check passes. Otherwise
 * submitOrder is not called.
 */
package com.lorrefen.SJ_Car;

import android.view.View;

/**
 * 促销商品表单提交: 姓名、地址、手机号必填, on 不为 1 时预约日期也必填; 车牌、VIN 填了须合格式
 */
class CxzqTxxxSubmitClickListener extends OrderFormSubmitListener {
	final CxzqTxxxActivity activity;

	CxzqTxxxSubmitClickListener(CxzqTxxxActivity activity) {
		super(activity);
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Passing null instead of "cxzqtijiao" switches the date check off. Calling equals on the
		// literal tolerates a null onValue.
		if (formFilled(activity.nameEdit, activity.addressEdit, activity.mobileEdit,
				"1".equals(activity.onValue) ? null : "cxzqtijiao", activity.plateEdit, activity.vinEdit)) {
			activity.submitOrder();
		}
	}
}

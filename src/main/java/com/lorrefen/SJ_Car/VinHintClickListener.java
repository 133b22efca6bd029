/*
 * Reuses OrderFormVinListener unchanged for the home-maintenance form's TXXXActivity.
 */
package com.lorrefen.SJ_Car;

/**
 * 上门保养表单的 VIN 说明
 */
class VinHintClickListener extends OrderFormVinListener {
	VinHintClickListener(TXXXActivity activity) {
		super(activity);
	}
}

/*
 * Reuses OrderFormVinListener unchanged for the promotion form's CxzqTxxxActivity.
 */
package com.lorrefen.SJ_Car;

/**
 * 促销商品表单的 VIN 说明
 */
class VinTipClickListener extends OrderFormVinListener {
	VinTipClickListener(CxzqTxxxActivity activity) {
		super(activity);
	}
}

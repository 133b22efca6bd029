/*
 * Reuses OrderFormVinListener unchanged for the partner-store form, passing it the
 * HzmdTxxxActivity.
 */
package com.lorrefen.SJ_Car;

/**
 * 合作门店表单的 VIN 说明
 */
class TanvinClickListener extends OrderFormVinListener {
	TanvinClickListener(HzmdTxxxActivity activity) {
		super(activity);
	}
}

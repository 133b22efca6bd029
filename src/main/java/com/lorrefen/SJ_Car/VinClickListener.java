/*
 * Reuses OrderFormVinListener unchanged for the used-car inspection form's activity.
 */
package com.lorrefen.SJ_Car;

/**
 * 二手车检测表单的 VIN 说明
 */
class VinClickListener extends OrderFormVinListener {
	VinClickListener(ESCJCTxxxActivity activity) {
		super(activity);
	}
}

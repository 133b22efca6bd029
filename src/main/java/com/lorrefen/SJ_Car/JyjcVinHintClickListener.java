/*
 * VIN help button of the rescue-check form; all its behaviour comes from OrderFormVinListener.
 */
package com.lorrefen.SJ_Car;

/**
 * 汽车救援检测表单的 VIN 说明
 */
class JyjcVinHintClickListener extends OrderFormVinListener {
	JyjcVinHintClickListener(JyjcTxxxActivity activity) {
		super(activity);
	}
}

/*
 * Reports the home-maintenance submit result through OrderFormResultHandler under the 上门保养 label.
 * formPrefs picks tijiaoxinxi1 for dby and tijiaoxinxi otherwise.
 */
package com.lorrefen.SJ_Car;

/**
 * 上门保养表单的提交结果; 表单文件随 source 而定
 */
class TxxxOrderHandler extends OrderFormResultHandler {
	final TXXXActivity activity;

	TxxxOrderHandler(TXXXActivity activity) {
		super(activity, "上门保养");
		this.activity = activity;
	}

	@Override
	String formPrefs() {
		return "dby".equals(activity.source) ? "tijiaoxinxi1" : "tijiaoxinxi";
	}
}

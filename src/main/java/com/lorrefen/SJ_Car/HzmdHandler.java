/*
 * Result handler for the partner-store form; formPrefs names the hzmdtijiao preferences file.
 */
package com.lorrefen.SJ_Car;

/**
 * 合作门店表单的提交结果
 */
class HzmdHandler extends OrderFormResultHandler {
	HzmdHandler(HzmdTxxxActivity activity) {
		super(activity, "合作门店");
	}

	@Override
	String formPrefs() {
		return "hzmdtijiao";
	}
}

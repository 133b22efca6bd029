/*
 * Binds the shared result handling to ESCJCTxxxActivity: it names the escjctijiao preferences file
 * and turns submitEnabled back on for every message the handler receives.
 */
package com.lorrefen.SJ_Car;

/**
 * 二手车检测表单的提交结果; 结果到达时重新允许提交
 */
class OrderHandler extends OrderFormResultHandler {
	final ESCJCTxxxActivity activity;

	OrderHandler(ESCJCTxxxActivity activity) {
		super(activity, "二手车检测");
		this.activity = activity;
	}

	@Override
	String formPrefs() {
		return "escjctijiao";
	}

	@Override
	void resultArrived() {
		activity.submitEnabled = true;
	}
}

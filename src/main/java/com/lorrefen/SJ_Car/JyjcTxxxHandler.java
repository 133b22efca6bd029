/*
 * Result handler of the rescue-check form. It names the form "jyjctijiao" and sets enabled to
 * true, so JyjcSubmitClickListener accepts the next tap.
 */
package com.lorrefen.SJ_Car;

/**
 * 汽车救援检测表单的提交结果; 结果到达时重新允许提交
 */
class JyjcTxxxHandler extends OrderFormResultHandler {
	final JyjcTxxxActivity activity;

	JyjcTxxxHandler(JyjcTxxxActivity activity) {
		super(activity, "汽车救援检测");
		this.activity = activity;
	}

	@Override
	String formPrefs() {
		return "jyjctijiao";
	}

	@Override
	void resultArrived() {
		activity.enabled = true;
	}
}

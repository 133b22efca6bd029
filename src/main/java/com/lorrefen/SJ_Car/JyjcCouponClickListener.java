/*
 * Coupon picker of the rescue-check form. It passes the activity name, type "4" and "jyjctijiao"
 * to the base class, and reads the login state at each call.
 */
package com.lorrefen.SJ_Car;

/**
 * 汽车救援检测表单的优惠券
 */
class JyjcCouponClickListener extends OrderFormCouponListener {
	final JyjcTxxxActivity activity;

	JyjcCouponClickListener(JyjcTxxxActivity activity) {
		super(activity, "JyjcTxxxActivity", "4", "jyjctijiao");
		this.activity = activity;
	}

	@Override
	boolean loggedIn() {
		return activity.loggedIn;
	}
}

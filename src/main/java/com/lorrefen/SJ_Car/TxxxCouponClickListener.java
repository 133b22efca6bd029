/*
 * Coupon picker for the home-maintenance form. It passes the fixed values TXXXActivity and "1" and
 * the source-chosen form file, and answers the login check from hasLogin.
 */
package com.lorrefen.SJ_Car;

/**
 * 上门保养表单的优惠券
 */
class TxxxCouponClickListener extends OrderFormCouponListener {
	final TXXXActivity activity;

	TxxxCouponClickListener(TXXXActivity activity) {
		super(activity, "TXXXActivity", "1", "dby".equals(activity.source) ? "tijiaoxinxi1" : "tijiaoxinxi");
		this.activity = activity;
	}

	@Override
	boolean loggedIn() {
		return activity.hasLogin;
	}
}

/*
 * Binds the shared coupon listener to the promotion form with type "3" and the cxzqtijiao
 * preferences. Login state comes from hasLogin.
 */
package com.lorrefen.SJ_Car;

/**
 * 促销商品表单的优惠券
 */
class CouponClickListener extends OrderFormCouponListener {
	final CxzqTxxxActivity activity;

	CouponClickListener(CxzqTxxxActivity activity) {
		super(activity, "CxzqTxxxActivity", "3", "cxzqtijiao");
		this.activity = activity;
	}

	@Override
	boolean loggedIn() {
		return activity.hasLogin;
	}
}

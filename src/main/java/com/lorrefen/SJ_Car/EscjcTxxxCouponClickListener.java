/*
 * Binds the shared coupon listener to the inspection form with type "6" and the escjctijiao
 * preferences. Login state comes from hasLogin.
 */
package com.lorrefen.SJ_Car;

/**
 * 二手车检测表单的优惠券
 */
class EscjcTxxxCouponClickListener extends OrderFormCouponListener {
	final ESCJCTxxxActivity activity;

	EscjcTxxxCouponClickListener(ESCJCTxxxActivity activity) {
		super(activity, "ESCJCTxxxActivity", "6", "escjctijiao");
		this.activity = activity;
	}

	@Override
	boolean loggedIn() {
		return activity.hasLogin;
	}
}

/*
 * Binds the shared coupon listener to the partner-store form with type "5". Login state comes from
 * loggedIn instead of hasLogin.
 */
package com.lorrefen.SJ_Car;

/**
 * 合作门店表单的优惠券
 */
class HzmdTxxxCouponClickListener extends OrderFormCouponListener {
	final HzmdTxxxActivity activity;

	HzmdTxxxCouponClickListener(HzmdTxxxActivity activity) {
		super(activity, "HzmdTxxxActivity", "5", "hzmdtijiao");
		this.activity = activity;
	}

	@Override
	boolean loggedIn() {
		return activity.loggedIn;
	}
}

package com.lorrefen.SJ_Car;

/**
 * 合作门店表单的优惠券
 */
class CouponClickListener3 extends OrderFormCouponListener {
	final HzmdTxxxActivity activity;

	CouponClickListener3(HzmdTxxxActivity activity) {
		super(activity, "HzmdTxxxActivity", "5", "hzmdtijiao");
		this.activity = activity;
	}

	@Override
	boolean loggedIn() {
		return activity.loggedIn;
	}
}

/*
 * Shows a note about deposit payment for a coupon type and closes on a tap, with
 * CouponRuleClickListener deciding whether the host activity also ends.
 */
package com.lorrefen.SJ_Car.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorrefen.SJ_Car.R;

/**
 * 优惠券类型规则弹窗
 */
public class CouponRuleDialog extends Dialog {

	private View.OnClickListener clickListener = new CouponRuleClickListener(this);

	String couponType;

	Activity activity;

	public CouponRuleDialog(Context context, String couponType, Activity activity) {
		super(context);
		this.couponType = couponType;
		this.activity = activity;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.yhq_gg_dialog);
		LinearLayout ll_gg = (LinearLayout) findViewById(R.id.yhq_gg);
		TextView tv_content = (TextView) findViewById(R.id.yhq_gg_title);
		// Type "1" gets the text about points or coins being deducted from the balance. Every
		// other value, null included, gets the voucher text, and both start with an ideographic
		// space as a first-line indent.
		if ("1".equals(couponType)) {
			tv_content.setText("\u3000" + "押金需全额支付，使用的积分/尚金币将在"
					+ "支付余款时抵扣");
		} else {
			tv_content.setText("\u3000" + "押金需全额支付，使用的代金券金额将在"
					+ "支付余款时抵扣");

		}

		ll_gg.setOnClickListener(clickListener);
	}

}

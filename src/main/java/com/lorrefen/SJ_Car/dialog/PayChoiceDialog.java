/*
 * Lets the user pick Alipay or WeChat Pay. Each option view gets a listener that reports the
 * choice to the PayChoiceListener given at construction and then dismisses the dialog.
 */
package com.lorrefen.SJ_Car.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.lorrefen.SJ_Car.R;

public class PayChoiceDialog extends Dialog {

	private View.OnClickListener alipayClickListener = new AlipayClickListener(this);
	
	private View.OnClickListener wxPayClickListener = new WxPayClickListener(this);
	
	PayChoiceListener listener;
	
	Context context;
	
	public PayChoiceDialog(Context context, PayChoiceListener listener) {
		super(context);
		this.context = context;
		this.listener = listener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.alipay_dialog);
		LinearLayout ll_alipay =(LinearLayout)findViewById(R.id.ll_alipay);
		ll_alipay.setOnClickListener(alipayClickListener);
		LinearLayout ll_wxpay =(LinearLayout)findViewById(R.id.ll_wxpay);
		ll_wxpay.setOnClickListener(wxPayClickListener);
	}
	
	
	/**
	 * Callbacks run before the dialog is dismissed. The listener is called without a null check,
	 * so it must be set when an option is tapped.
	 */
	public interface PayChoiceListener {
		public void onAlipaySelected();
		public void onWxPaySelected();
	}

}

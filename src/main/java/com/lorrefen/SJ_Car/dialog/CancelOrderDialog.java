/*
 * Asks the user to confirm cancelling one order, holding the order number and an OrderCancelHelper
 * that its click listeners use.
 */
package com.lorrefen.SJ_Car.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.lorrefen.SJ_Car.R;

import app.common.OrderCancelHelper;

public class CancelOrderDialog extends Dialog {

	String orderNo;

	// 取消订单帮助类
	OrderCancelHelper orderManager;

	/**
	 * Listeners get this dialog before the constructor body runs. That works because they read
	 * orderNo and orderManager only on click.
	 */
	private View.OnClickListener cancelClickListener = new CancelOrderNoClickListener(this);

	private View.OnClickListener confirmClickListener = new CancelOrderYesClickListener(this);

	Context context;

	public CancelOrderDialog(Context context, String orderNo) {
		super(context);
		this.context = context;
		this.orderNo = orderNo;
		this.orderManager = new OrderCancelHelper(context);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.qx_dingdan_dialog);
		// The view with id qx_dingdan_yes gets the listener that cancels the order; qx_dingdan_no
		// gets the one that only dismisses.
		LinearLayout qx_no = (LinearLayout) findViewById(R.id.qx_dingdan_yes);
		LinearLayout qx_yes = (LinearLayout) findViewById(R.id.qx_dingdan_no);
		qx_yes.setOnClickListener(cancelClickListener);
		qx_no.setOnClickListener(confirmClickListener);

	}

}

/*
 * VIN explanation dialog: onCreate inflates tanvin_dialog and gives the ll_tanvin layout a
 * TipDismissClickListener built with this dialog.
 */
package com.lorrefen.SJ_Car.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.lorrefen.SJ_Car.R;

/**
 * VIN码说明弹窗
 */
public class TanvinDialog extends Dialog {

	private View.OnClickListener dismissClickListener = new TipDismissClickListener(this);

	public TanvinDialog(Context context) {
		super(context);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The content must be set before findViewById, or ll_tanvin would be null on the next
		// line.
		setContentView(R.layout.tanvin_dialog);
		LinearLayout ll_tanvin = (LinearLayout) findViewById(R.id.ll_tanvin);
		ll_tanvin.setOnClickListener(dismissClickListener);
	}

}

/*
 * Asks whether to update the app. The bbgx_yes view calls onUpdateConfirmed and bbgx_no calls
 * onUpdateCancelled on the UpdateListener given at construction, and either one then closes the
 * dialog.
 */
package com.lorrefen.SJ_Car.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lorrefen.SJ_Car.R;

public class UpdateDialog extends Dialog {

	UpdateListener listener;

	Context context;

	private View.OnClickListener cancelClickListener = new UpdateNoClickListener(this);

	private View.OnClickListener confirmClickListener = new UpdateYesClickListener(this);

	public UpdateDialog(Context context, UpdateListener listener) {
		super(context);
		this.context = context;
		this.listener = listener;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_gx_dialog);

		TextView btn_cancel = (TextView) findViewById(R.id.bbgx_no);
		TextView btn_confirm = (TextView) findViewById(R.id.bbgx_yes);

		btn_cancel.setOnClickListener(cancelClickListener);
		btn_confirm.setOnClickListener(confirmClickListener);
	}

	/**
	 * Both callbacks run before dismissal and without a null check, so the listener must be set.
	 */
	public interface UpdateListener {
		public void onUpdateCancelled();

		public void onUpdateConfirmed();
	}

}

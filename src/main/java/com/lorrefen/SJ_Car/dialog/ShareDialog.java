/*
 * Offers a WeChat share or a Moments share. The ll_fxwx_py view reports onWeChatShare and
 * ll_fxwx_pyq reports onMomentsShare to the ShareListener passed in, and each then closes the
 * dialog.
 */
package com.lorrefen.SJ_Car.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.lorrefen.SJ_Car.R;

public class ShareDialog extends Dialog {
	private View.OnClickListener wechatClickListener = new ShareWeChatClickListener(this);
	
	private View.OnClickListener momentsClickListener = new ShareMomentsClickListener(this);;
	
	ShareListener listener;
	
	Context context;

	public ShareDialog(Context context, ShareListener listener) {
		super(context);
		this.context = context;
		this.listener = listener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fxwx_dialog);
		LinearLayout ll_fxwx_py =(LinearLayout)findViewById(R.id.ll_fxwx_py);
		LinearLayout ll_fxwx_pyq =(LinearLayout)findViewById(R.id.ll_fxwx_pyq);
		ll_fxwx_py.setOnClickListener(wechatClickListener);
		ll_fxwx_pyq.setOnClickListener(momentsClickListener);
	}
	
	/**
	 * The listener is called without a null check, so a null ShareListener fails on the first tap.
	 */
	public interface ShareListener {
		public void onMomentsShare();
		public void onWeChatShare();
	}

}

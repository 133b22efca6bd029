/*
 * Keeps at most one loading dialog on screen through a lazily created singleton and a static
 * field. Each show method dismisses the current dialog, then builds a LoadingDialog with its own
 * fixed message, no title and no closing on an outside touch, and shows it on the given Context.
 */
package com.lorrefen.SJ_Car.dialog;

import android.content.Context;
import android.view.Window;

public class LoadingDialogManager {
	
	private static LoadingDialogManager instance;
	
	private static LoadingDialog loadingDialog;
	
	public static LoadingDialogManager getInstance() {
		if (instance == null) {
			instance = new LoadingDialogManager();
		}
		return instance;
	}
	
	/**
	 * 每次显示时都会传入Context, 这里不需要预先设置.
	 */
	public void init(Context context) {
	}
	
	public void showLoading(Context context) {
		// Without this, a dialog still on screen would lose its only reference and could no longer
		// be closed through this class.
		dismissLoading();
		String message = "加载中...";
		loadingDialog = new LoadingDialog(context, message);
		// Window features must be requested before the content is set, and that happens in
		// onCreate during show, so this call has to come first.
		loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The back key can still cancel the dialog, since only outside touches are turned off.
		loadingDialog.setCanceledOnTouchOutside(false); // 点击区域外不让消失
		loadingDialog.show();
	}
	
	public void showLoggingIn(Context context) {
		dismissLoading();
		loadingDialog = new LoadingDialog(context, "登录中...");
		loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		loadingDialog.setCanceledOnTouchOutside(false);
		loadingDialog.show();
	}
	
	public void showSubmitting(Context context) {
		dismissLoading();
		loadingDialog = new LoadingDialog(context, "提交中...");
		loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		loadingDialog.setCanceledOnTouchOutside(false);
		loadingDialog.show();
	}
	
	public void showLocating(Context context) {
		dismissLoading();
		loadingDialog = new LoadingDialog(context, "定位中...");
		loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		loadingDialog.setCanceledOnTouchOutside(false);
		loadingDialog.show();
	}
	
	public void showUploading(Context context) {
		dismissLoading();
		loadingDialog = new LoadingDialog(context, "上传中...");
		loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		loadingDialog.setCanceledOnTouchOutside(false);
		loadingDialog.show();
	}
	
	public void showVerifying(Context context) {
		dismissLoading();
		loadingDialog = new LoadingDialog(context, "验证中...");
		loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		loadingDialog.setCanceledOnTouchOutside(false);
		loadingDialog.show();
	}
	
	/**
	 * The field keeps pointing at the dismissed dialog, so a second call dismisses the same dialog
	 * again.
	 */
	public void dismissLoading() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
	}

}

/*
 * Wraps a ProgressDialog tied to one Activity, with every show and dismiss posted through
 * runOnUiThread. showLoading dismisses first and then posts a show runnable with a fixed loading
 * title. The private static accessors read and replace the progressDialog and activity fields of a
 * given instance.
 */
package dialog;

import android.app.Activity;
import android.app.ProgressDialog;

/**
 * 用于显示加载对话框的数据类
 * 非静态，可由外部的Activity对应生成
 */
public final class LoadingDialog {

	/**
	 * Null until a dialog has been created; isShowing reports false in that case.
	 */
	ProgressDialog progressDialog;
	Activity activity;
	
	public LoadingDialog(Activity activity) {
		super();
		this.activity = activity;
	}

	/**
	 * 显示加载对话框
	 */
	private void show(final CharSequence title) {
		// Posted before the show runnable; runOnUiThread either runs it at once on the UI thread
		// or queues it ahead, so the dismiss step runs before the show step.
		dismiss();
		ShowProgressRunnable showProgressRunner = new ShowProgressRunnable(this,
				title);
		activity.runOnUiThread(showProgressRunner);
	}

	private static ProgressDialog getProgressDialog(LoadingDialog dialog) {
		return dialog.progressDialog;
	}

	private static ProgressDialog setProgressDialog(LoadingDialog dialog,
			ProgressDialog progressDialog) {
		dialog.progressDialog = progressDialog;
		return progressDialog;
	}

	private static Activity getActivity(LoadingDialog dialog) {
		return dialog.activity;
	}

	public final boolean isShowing() {
		if (progressDialog != null) {
			return progressDialog.isShowing();
		}
		return false;
	}

	public final void showLoading() {
		// The fixed title means "loading".
		show("正在加载");
	}

	public final void dismiss() {
		DismissProgressRunner dismissProgressRunner = new DismissProgressRunner(this);
		activity.runOnUiThread(dismissProgressRunner);
	}

}

/*
 * Builds and shows a titled alert dialog with up to two buttons that touching outside it does not
 * close. addButtons adds a button only when its text is non-empty and its listener non-null, and
 * before Honeycomb it swaps which builder slot each pair goes into. showDialog then sets title,
 * message, outside-touch and key handling before showing the dialog and returning it.
 */
package dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.text.TextUtils;

public final class DialogUtils {

	/**
	 * Evaluated once when the class loads.
	 */
	private static boolean isHoneycombOrLater = android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
	
	private static AlertDialog.Builder addButtons(Context context,
			String negativeText, DialogInterface.OnClickListener negativeListener, 
			String positiveText, DialogInterface.OnClickListener positiveListener) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		// From Honeycomb on, the positive pair goes to the positive slot; before it, the negative
		// pair is put in the positive slot and the positive pair in the negative slot.
		if (isHoneycombOrLater) {
			if (!TextUtils.isEmpty(positiveText) && positiveListener != null) {
				builder.setPositiveButton(positiveText, positiveListener);
			}
			if (!TextUtils.isEmpty(negativeText) && negativeListener != null) {
				builder.setNegativeButton(negativeText, negativeListener);
			}
		} else {
			if (!TextUtils.isEmpty(negativeText) && negativeListener != null) {
				builder.setPositiveButton(negativeText, negativeListener);
			}
			if (!TextUtils.isEmpty(positiveText) && positiveListener != null) {
				builder.setNegativeButton(positiveText, positiveListener);
			}
		}
		return builder;
	}
	
	/**
	 * 创建并显示对话框，点击对话框外部不会关闭
	 */
	public static Dialog showDialog(Context context, 
			String title, String message, 
			String negativeText, DialogInterface.OnClickListener negativeListener, 
			String positiveText, DialogInterface.OnClickListener positiveListener) {
		AlertDialog.Builder builder = addButtons(context, negativeText, negativeListener, positiveText, positiveListener);
		builder.setTitle(title);
		builder.setMessage(message);
		Dialog dialog = builder.create();
		dialog.setCanceledOnTouchOutside(false);
		// Key events on the shown dialog are routed to a DialogKeyListener.
		dialog.setOnKeyListener(new DialogKeyListener());
		dialog.show();
		return dialog;
	}
}

/*
 * Shows a confirm dialog when the tracking-number line of a delivery order is long-pressed.
 * Confirming copies the number via CopyDialogClickListener, and 取消 only dismisses.
 */
package adapter;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;

// コピー長押しリスナー - 快递単号をコピーするダイアログを表示
class CopyLongClickListener implements View.OnLongClickListener {
    final OrderListAdapter adapter;
    private final int position;

    CopyLongClickListener(OrderListAdapter adapter, int position) {
        this.adapter = adapter; this.position = position;
    }

    @Override
    public boolean onLongClick(View v) {
        Dialog alertDialog = new AlertDialog.Builder(adapter.context).setTitle("提示")
                .setNegativeButton("取消", null)
                .setPositiveButton("复制", new CopyDialogClickListener(this, position)).create();
        // Only the two buttons close the dialog, so touching outside it does nothing.
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
        return false;
    }
}

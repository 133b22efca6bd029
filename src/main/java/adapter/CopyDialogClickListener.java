/*
 * Copies the order's courier tracking number to the system clipboard when the positive button of
 * the CopyLongClickListener dialog is pressed, then shows a confirmation toast.
 */
package adapter;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;

import app.common.AppUtils;
import app.model.PreMemberOrder;

// コピーダイアログクリックリスナー - 快递単号をクリップボードにコピー
class CopyDialogClickListener implements DialogInterface.OnClickListener {
    final CopyLongClickListener longClickListener;
    private final int position;

    CopyDialogClickListener(CopyLongClickListener longClickListener, int position) {
        this.longClickListener = longClickListener; this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The number is read fresh from the adapter's list at click time, reached through the
        // long-click listener that built this dialog.
        String textToCopy = ((PreMemberOrder) longClickListener.adapter.orders.get(position)).getExpressNo();
        ClipboardManager clipBoard = (ClipboardManager) longClickListener.adapter.context.
                getSystemService(Context.CLIPBOARD_SERVICE);
        clipBoard.setText(textToCopy.trim());
        AppUtils.showToast(longClickListener.adapter.context, "文本已复制到粘贴板");
    }
}

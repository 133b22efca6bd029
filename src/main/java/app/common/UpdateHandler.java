/*
 * Handles the check result on the checker's thread. Message 1 stores the remote VersionUpdateInfo
 * and compares versions; other messages do nothing.
 */
package app.common;

import app.model.VersionUpdateInfo;

import com.lorrefen.SJ_Car.dialog.UpdateDialog;

import android.os.Handler;
import android.os.Message;
import android.view.Window;

class UpdateHandler extends Handler {
    final UpdateChecker owner;
    
    UpdateHandler(UpdateChecker owner) {
        super();
        this.owner = owner;
    }
    
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                owner.remoteVersion = (VersionUpdateInfo) msg.obj;
                // This is plain string equality, not ordering: with local "1.2", a remote "1.3" or
                // "1.1" both show the dialog, and only "1.2" counts as current.
                if (owner.remoteVersion.version.equals(owner.localVersion)) {
                    if ("1".equals(owner.showLatestNotice)) {
                        AppUtils.showToast(owner.context, "当前版本已是最新版本!");
                    }
                } else {
                    UpdateDialog updateDialog = new UpdateDialog(owner.context, new UpdateDialogListener(this));
                    updateDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    // The dialog cannot be cancelled, so the user must choose between updating and
                    // exiting.
                    updateDialog.setCancelable(false);
                    updateDialog.show();
                }
                break;
            
            default:
                break;
        }
        super.handleMessage(msg);
    }
}

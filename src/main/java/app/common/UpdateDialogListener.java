/*
 * Relays UpdateDialog's choices to the checker at owner.owner: confirming opens the download
 * dialog, and declining exits the app through AppManager.
 */
package app.common;

import com.lorrefen.SJ_Car.AppManager;
import com.lorrefen.SJ_Car.dialog.UpdateDialog;

class UpdateDialogListener implements UpdateDialog.UpdateListener {
    final UpdateHandler owner;
    
    UpdateDialogListener(UpdateHandler owner) {
        this.owner = owner;
    }
    
    // 升级
    @Override
    public void onUpdateConfirmed() {
        owner.owner.showDownloadDialog();
    }
    
    // 不升级，退出软件
    @Override
    public void onUpdateCancelled() {
        AppManager.getInstance().exitApp(owner.owner.context);
    }
}

/*
 * check() reads the installed versionName, then startCheck runs UpdateCheckThread. UpdateHandler
 * compares the result on the checker's thread and may show UpdateDialog, whose listener can call
 * showDownloadDialog. The fields without access modifiers are state shared with those package
 * classes.
 */
package app.common;

import app.model.VersionUpdateInfo;
import app.init.HttpClientHelper;

import com.lorrefen.SJ_Car.dialog.DownloadDialog;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Handler;
import android.view.Window;

public class UpdateChecker {
    
    String localVersion; // 本地版本
    /**
     * Compared with "1" exactly; any other value, including null, suppresses the already-latest
     * toast.
     */
    String showLatestNotice; // 为"1"时提示已是最新版本
    private static final int STATE_IDLE = 0;
    private static final int STATE_CHECKING = 1;
    private static final int STATE_FAILED = 2;
    
    Context context;
    HttpClientHelper httpClient;
    VersionUpdateInfo remoteVersion;
    Handler handler = new UpdateHandler(this);
    
    public UpdateChecker(Context context, String showLatestNotice) {
        this.context = context;
        this.showLatestNotice = showLatestNotice;
    }
    
    /**
     * 检查是否有可更新版本.
     */
    public void check() {
        // localVersion must be set before the thread starts. Calling startCheck alone leaves it
        // null or stale, and a null never equals the remote version, so the update dialog would
        // appear.
        this.localVersion = getLocalVersionName();
        startCheck();
    }
    
    /**
     * 取本地版本.
     */
    private String getLocalVersionName() {
        String localVersion = null;
        PackageManager mgr = context.getPackageManager();
        try {
            PackageInfo packInfo = mgr.getPackageInfo(context.getPackageName(), 0);
            localVersion = packInfo.versionName;
        }
        catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Null when the package lookup fails.
        return localVersion;
    }
    
    public void startCheck() {
        this.httpClient = new HttpClientHelper();
        new UpdateCheckThread(this).start();
    }
    
    final void showDownloadDialog() {
        String state = Environment.getExternalStorageState();
        // If external storage is not mounted, nothing happens, so confirming the update shows no
        // dialog.
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            DownloadDialog downloadDialog = new DownloadDialog(context);
            downloadDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            downloadDialog.setCancelable(false);
            downloadDialog.show();
        }
    }
}

/*
 * Fetches the remote version description from UPDATE_XML_URL on its own thread and reports to
 * UpdateChecker's handler: message 1 carries the VersionUpdateInfo, 2 means none came back, and 0
 * means an exception.
 */
package app.common;

import app.model.VersionUpdateInfo;

import android.os.Looper;
import android.os.Message;

class UpdateCheckThread extends Thread {
    final UpdateChecker owner;
    
    UpdateCheckThread(UpdateChecker owner) {
        super();
        this.owner = owner;
    }
    
    @Override
    public void run() {
        Looper.prepare();
        try {
            // Reads owner.httpClient, which startCheck assigns before it starts this thread.
            VersionUpdateInfo remoteVersion = owner.httpClient.fetchVersionInfo(AppUtils.UPDATE_XML_URL, owner.context);
            if (null != remoteVersion) {
                Message msg = owner.handler.obtainMessage();
                msg.what = 1;
                msg.obj = remoteVersion;
                owner.handler.sendMessage(msg);
            } else {
                // UpdateHandler acts only on message 1, so messages 2 and 0 end the check without
                // any notice.
                owner.handler.sendEmptyMessage(2);
            } // END IF
        }
        catch (Exception ex) {
            owner.handler.sendEmptyMessage(0);
            ex.printStackTrace();
        }
        finally {
            Looper.myLooper().quit();
            Looper.loop();
        }
    } // END run()
}

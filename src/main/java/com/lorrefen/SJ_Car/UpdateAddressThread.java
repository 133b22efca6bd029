/*
 * Sends the edited address to edit_member_address on a worker thread and posts the outcome to the
 * activity's handler. It posts what 1 on success, what 0 when the service answers 0, and what 404
 * when the request returns null or anything throws. Other response codes post nothing. The loading
 * dialog is hidden in every case.
 */
package com.lorrefen.SJ_Car;

import android.os.Looper;
import android.os.Message;

import com.lorrefen.SJ_Car.dialog.LoadingDialogManager;

import java.util.Map;

import org.json.JSONObject;

class UpdateAddressThread extends Thread {

    final UpdateShippingAddressActivity activity;
    private final Map<String, String> params;

    UpdateAddressThread(UpdateShippingAddressActivity activity, Map<String, String> params) {
        this.activity = activity;
        this.params = params;
    }

    @Override
    public void run() {
        // Gives this worker thread a Looper, so any Handler or Toast created by code running here
        // has one to attach to.
        Looper.prepare();
        try {
            String s = activity.dataStore.request("https://www.carshop.example/index.php/appService/edit_member_address", params, activity);
            if (s != null) {
                JSONObject json = new JSONObject(s);
                int response = json.getInt("response");
                if (1 == response) {
                    Message m = activity.handler.obtainMessage();
                    m.what = 1;
                    activity.handler.sendMessage(m);
                } else if (response == 0) {
                    Message m = activity.handler.obtainMessage();
                    m.what = 0;
                    activity.handler.sendMessage(m);

                }
            } else {
                Message m = activity.handler.obtainMessage();
                m.what = 404;
                activity.handler.sendMessage(m);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Message m = activity.handler.obtainMessage();
            m.what = 404;
            activity.handler.sendMessage(m);
        } finally {
            LoadingDialogManager.getInstance().dismissLoading();// 刷新完成后，取消Loading提示
            // quit is requested before loop, so loop returns at once instead of blocking, and the
            // thread can finish.
            Looper.myLooper().quit();
            Looper.loop();
        }

    }

}

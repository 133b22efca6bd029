/*
 * Reports the address update result on the handler's thread. what 1 toasts success and finishes
 * the screen, while what 0 and what 404 toast failure and leave the screen open.
 */
package com.lorrefen.SJ_Car;

import android.os.Handler;
import android.os.Message;

import app.common.AppUtils;

class UpdateAddressHandler extends Handler {

    final UpdateShippingAddressActivity activity;

    UpdateAddressHandler(UpdateShippingAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {

            case 1:
                AppUtils.showToast(activity, "修改成功！");
                activity.finishActivity();
                break;

            case 0:
            case 404:
                AppUtils.showToast(activity, "修改失败！");
                break;
        }
    }
}

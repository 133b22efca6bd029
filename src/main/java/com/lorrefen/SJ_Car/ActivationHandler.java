/*
 * Turns the binding result codes posted by ActivationThread into user feedback on the handler's
 * thread. On 1 it stores the posted value under "evalue" in the "grzx" preferences, shows success
 * and closes the screen. Codes 2 and 3 only show a toast and leave the screen open for another
 * try. Other codes are ignored.
 */
package com.lorrefen.SJ_Car;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import java.util.HashMap;
import java.util.Map;

import app.common.AppUtils;

/**
 * <p>
 * Description：绑定尚金币卡处理
 * </p>
 */
class ActivationHandler extends Handler {

    final MyBDEActivity activity;

    ActivationHandler(MyBDEActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // 绑定成功, 更新个人信息中的E值
            case 1:
                Map map = new HashMap();
                map.put("evalue", msg.obj);
                PrefsStore.getInstance().save(activity.getSharedPreferences("grzx", Context.MODE_PRIVATE), map);
                AppUtils.showToast(activity, "绑定成功!");
                activity.closeActivity();
                break;
            case 2:
                AppUtils.showToast(activity, "该尚金币卡已使用!");
                break;
            case 3:
                AppUtils.showToast(activity, "您输入的尚金币卡号错误!");
                break;
            default:
                break;
        }
    }
}

/*
 * Turns the codes from CouponActivateThread into toasts for MyBdYhqActivity. Code 1 means
 * activated and also closes the screen, code 2 means the coupon was already active, and code 3
 * means the coupon number was wrong. Other codes are ignored.
 */
package com.lorrefen.SJ_Car;

import android.os.Handler;
import android.os.Message;

import app.common.AppUtils;

/**
 * <p>
 * Description：激活代金券处理
 * </p>
 */
class CouponActivateHandler extends Handler {

    final MyBdYhqActivity activity;

    CouponActivateHandler(MyBdYhqActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // 激活成功
            case 1:
                AppUtils.showToast(activity, "激活成功!");
                activity.closeActivity();
                break;
            case 2:
                AppUtils.showToast(activity, "该代金券已激活!");
                break;
            case 3:
                AppUtils.showToast(activity, "您输入的代金券号错误!");
                break;
            default:
                break;
        }
    }
}

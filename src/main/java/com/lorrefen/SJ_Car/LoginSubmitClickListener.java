/*
 * Checks the typed phone number before starting the countdown and requesting a verification code.
 * An empty field, or text that is not a 1 followed by ten digits, only shows a toast.
 */
package com.lorrefen.SJ_Car;

import android.view.View;
import app.common.PhoneCodeTimer;
import app.common.AppUtils;

// 登录页获取验证码点击监听器
class LoginSubmitClickListener implements View.OnClickListener {
    final LoginActivity activity;
    private final PhoneCodeTimer thread;

    LoginSubmitClickListener(LoginActivity activity, PhoneCodeTimer thread) {
        this.activity = activity;
        this.thread = thread;
    }

    // 当"获取验证码"按钮点击时
    @Override
    public void onClick(View arg0) {
        String phone = activity.mobileInput.getText().toString().trim();
        if ("".equals(phone)) {
            AppUtils.showToast(activity,
                    "请输入手机号码");
        } else {
            // 验证手机号格式（11位，以1开头）
            boolean valid = phone.matches("1[0-9]{10}");
            if (valid) {
                // 启动倒计时
                thread.start();
                // 请求验证码
                activity
                        .requestVerifyCode(phone);
            } else {
                AppUtils.showToast(activity,
                        "请输入正确的11位手机号码");
            }
        }
    }

}

/*
 * Validates the login form before submitting. A phone or verification code that is blank after
 * trimming shows a toast and stops; otherwise the code is passed to submitLogin.
 */
package com.lorrefen.SJ_Car;

import android.view.View;
import app.common.AppUtils;

// 登录按钮点击监听器
class LoginClickListener implements View.OnClickListener {
    final LoginActivity activity;

    LoginClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        String phone = activity.mobileInput.getText().toString().trim();
        String verifyCode = activity.verificationInput.getText().toString().trim();
        if ("".equals(phone)) {
            AppUtils.showToast(activity, "请输入手机号码");
        } else if ("".equals(verifyCode)) {
            AppUtils.showToast(activity, "请输入验证码");
        } else {
            activity.submitLogin(verifyCode);
        }
    }

}

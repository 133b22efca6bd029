/*
 * Handles a click by calling the login activity's returnToTarget, which decides the navigation.
 */
package com.lorrefen.SJ_Car;

import android.view.View;

// 登录页返回按钮（txxx_login_back）点击监听器：回到来源页面
class SendCodeClickListener implements View.OnClickListener {
    final LoginActivity activity;

    SendCodeClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        activity.returnToTarget();
    }

}

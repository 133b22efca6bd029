/*
 * Back-button listener for MyJcdXqActivity that closes the screen by asking the AppManager
 * singleton to finish it.
 */
package com.lorrefen.SJ_Car;

import android.view.View;

import com.lorrefen.SJ_Car.AppManager;

/**
 * <p>
 * Description：查验单详情返回事件
 * </p>
 */
class CheckBillDetailBackClickListener implements View.OnClickListener {

    final MyJcdXqActivity activity;

    CheckBillDetailBackClickListener(MyJcdXqActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AppManager.getInstance().finishActivity(activity);
    }

}

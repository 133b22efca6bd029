/*
 * Back-button listener for MyEActivity that closes it through the AppManager singleton's
 * finishActivity rather than Activity.finish.
 */
package com.lorrefen.SJ_Car;

import android.view.View;

import com.lorrefen.SJ_Car.AppManager;

/**
 * <p>
 * Description：关闭按钮点击事件监听
 * </p>
 */
class EvalueBackClickListener implements View.OnClickListener {

    final MyEActivity activity;

    EvalueBackClickListener(MyEActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AppManager.getInstance().finishActivity(activity);
    }

}

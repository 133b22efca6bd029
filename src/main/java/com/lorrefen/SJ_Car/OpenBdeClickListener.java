/*
 * Click listener on MyEActivity that starts MyBDEActivity with a plain intent carrying no extras;
 * MyEActivity is not finished.
 */
package com.lorrefen.SJ_Car;

import android.content.Intent;
import android.view.View;

/**
 * <p>
 * Description：点击跳转到MyBDEActivity界面
 * </p>
 */
class OpenBdeClickListener implements View.OnClickListener {

    final MyEActivity activity;

    OpenBdeClickListener(MyEActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent receiveEvalue = new Intent(activity, MyBDEActivity.class);
        activity.startActivity(receiveEvalue);
    }

}

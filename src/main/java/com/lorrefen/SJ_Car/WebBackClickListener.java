/*
 * Closes the web screen on click by passing it to AppManager's finishActivity rather than calling
 * finish on it directly.
 */
package com.lorrefen.SJ_Car;

import android.view.View;

import com.lorrefen.SJ_Car.AppManager;

class WebBackClickListener implements View.OnClickListener {

    final WebActivity activity;

    WebBackClickListener(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        AppManager.getInstance().finishActivity(activity);
    }
}

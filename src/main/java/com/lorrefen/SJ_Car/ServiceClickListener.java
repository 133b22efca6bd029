/*
 * Opens the brand picker activity and passes extra bj with the value "HzmdMdActivity", the name of
 * the calling screen.
 */
package com.lorrefen.SJ_Car;

import android.content.Intent;
import android.view.View;

// 更改车型: 旧选车页面, 选完回到本页
class ServiceClickListener implements View.OnClickListener {

    final HzmdMdActivity activity;

    ServiceClickListener(HzmdMdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, CxzzPinpaiActivity.class);
        intent.putExtra("bj", "HzmdMdActivity");
        activity.startActivity(intent);
    }
}

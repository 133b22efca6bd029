/*
 * Opens the brand picker activity with extra bj set to "ESCJCActivity", the name of the calling
 * screen.
 */
package com.lorrefen.SJ_Car;

import android.content.Intent;
import android.view.View;

// 更改车型: 旧选车页面, 选完回到本页
class SpecClickListener implements View.OnClickListener {

    final ESCJCActivity activity;

    SpecClickListener(ESCJCActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, CxzzPinpaiActivity.class);
        intent.putExtra("bj", "ESCJCActivity");
        activity.startActivity(intent);
    }
}

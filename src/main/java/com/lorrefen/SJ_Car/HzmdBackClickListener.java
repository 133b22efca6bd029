/*
 * Starts MainActivity on click. No intent flags are set and this activity is not finished here.
 */
package com.lorrefen.SJ_Car;

import android.content.Intent;
import android.view.View;

// 返回首页 (同手机返回键)
class HzmdBackClickListener implements View.OnClickListener {

    final HZMDActivity activity;

    HzmdBackClickListener(HZMDActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(activity, MainActivity.class));
    }
}

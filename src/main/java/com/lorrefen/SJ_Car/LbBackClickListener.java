/*
 * Back button of the store list. Each tap starts a new HZMDActivity, and this screen is not
 * finished here.
 */
package com.lorrefen.SJ_Car;

import android.content.Intent;
import android.view.View;

// 返回门店总览 (同手机返回键)
class LbBackClickListener implements View.OnClickListener {

    final HzmdLbActivity activity;

    LbBackClickListener(HzmdLbActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(activity, HZMDActivity.class));
    }
}

/*
 * Starts HzmdLbActivity on click. No intent flags are set and this activity is not finished here.
 */
package com.lorrefen.SJ_Car;

import android.content.Intent;
import android.view.View;

// 返回门店列表 (同手机返回键)
class HzmdMdBackClickListener implements View.OnClickListener {

    final HzmdMdActivity activity;

    HzmdMdBackClickListener(HzmdMdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(activity, HzmdLbActivity.class));
    }
}

package com.lorrefen.SJ_Car;

import android.content.Intent;
import android.view.View;

// 返回门店列表 (同手机返回键)
class BackClickListener2 implements View.OnClickListener {

    final HzmdMdActivity activity;

    BackClickListener2(HzmdMdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(activity, HzmdLbActivity.class));
    }
}

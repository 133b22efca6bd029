/*
 * Opens MapActivity with HzmdMdActivity.storeAddress under the extra key "dz". The field is read
 * at click time, so the value passed is whatever it holds when tapped.
 */
package com.lorrefen.SJ_Car;

import android.content.Intent;
import android.view.View;

// 在地图上显示门店地址
class MapClickListener implements View.OnClickListener {

    final HzmdMdActivity activity;

    MapClickListener(HzmdMdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, MapActivity.class);
        intent.putExtra("dz", activity.storeAddress);
        activity.startActivity(intent);
    }
}

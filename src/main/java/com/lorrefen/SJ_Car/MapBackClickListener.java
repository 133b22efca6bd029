/*
 * Holds the MapActivity it was built for and passes exactly that instance to
 * AppManager.finishActivity on each click.
 */
package com.lorrefen.SJ_Car;

import android.view.View;

// 地图页返回按钮 - 与返回键一样通过AppManager关闭
class MapBackClickListener implements View.OnClickListener {
    final MapActivity activity;

    MapBackClickListener(MapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AppManager.getInstance().finishActivity(activity);
    }
}

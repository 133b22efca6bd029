/*
 * Click handler that only forwards the tap to HZMDActivity.startLocation.
 */
package com.lorrefen.SJ_Car;

import android.view.View;

class LocateClickListener implements View.OnClickListener {

    final HZMDActivity activity;

    LocateClickListener(HZMDActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startLocation();
    }
}

/*
 * Click handler that calls JYJCActivity.goToMain on each tap and keeps no state of its own.
 */
package com.lorrefen.SJ_Car;

import android.view.View;

class JyjcBackClickListener implements View.OnClickListener {

    final JYJCActivity activity;

    JyjcBackClickListener(JYJCActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.goToMain();
    }
}

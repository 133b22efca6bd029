/*
 * Click listener whose only action is MyJcdActivity.closeActivity; it starts no new query.
 */
package com.lorrefen.SJ_Car;

import android.view.View;

class ReloadClickListener implements View.OnClickListener {

    final MyJcdActivity activity;

    ReloadClickListener(MyJcdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.closeActivity();
    }
}

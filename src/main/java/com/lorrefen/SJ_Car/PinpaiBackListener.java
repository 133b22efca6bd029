/*
 * Back clicks on the brand screen call CxzzPinpaiActivity.goBack; the listener does nothing else.
 */
package com.lorrefen.SJ_Car;

import android.view.View;

class PinpaiBackListener implements View.OnClickListener {

    final CxzzPinpaiActivity activity;

    PinpaiBackListener(CxzzPinpaiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.goBack();
    }
}

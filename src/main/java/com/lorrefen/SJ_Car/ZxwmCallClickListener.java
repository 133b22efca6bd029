/*
 * Forwards a click to ZXWMActivity's startChat, the call without a prompt.
 */
package com.lorrefen.SJ_Car;

import android.view.View;

class ZxwmCallClickListener implements View.OnClickListener {

    final ZXWMActivity activity;

    ZxwmCallClickListener(ZXWMActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startChat();
    }
}

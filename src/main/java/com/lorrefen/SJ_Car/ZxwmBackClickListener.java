/*
 * Forwards a click to ZXWMActivity's startChatWithPrompt and does nothing else.
 */
package com.lorrefen.SJ_Car;

import android.view.View;

class ZxwmBackClickListener implements View.OnClickListener {

    final ZXWMActivity activity;

    ZxwmBackClickListener(ZXWMActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startChatWithPrompt();
    }
}

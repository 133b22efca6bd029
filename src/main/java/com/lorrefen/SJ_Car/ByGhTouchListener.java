/*
 * Closes the activity's popup menu when a touch lands outside it and consumes that event; any
 * other touch returns false so it is handled normally.
 */
package com.lorrefen.SJ_Car;

import android.view.MotionEvent;
import android.view.View;

class ByGhTouchListener implements View.OnTouchListener {

    final ByGhActivity activity;

    ByGhTouchListener(ByGhActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
            activity.menuPopup.dismiss();
            return true;
        }
        return false;
    }
}

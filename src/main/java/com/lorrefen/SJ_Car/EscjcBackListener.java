/*
 * Passes the back click of the inspection option list to the activity's goBack.
 */
package com.lorrefen.SJ_Car;

import android.view.View;

class EscjcBackListener implements View.OnClickListener {

    final ESCJCActivity activity;

    EscjcBackListener(ESCJCActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.goBack();
    }
}

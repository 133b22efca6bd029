/*
 * Finishes QBPJActivity on click, returning to the screen below it on the back stack.
 */
package com.lorrefen.SJ_Car;

import android.view.View;

class QbpjBackClickListener implements View.OnClickListener {

    final QBPJActivity activity;

    QbpjBackClickListener(QBPJActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}

/*
 * Opens WebActivity with the string extra id set to "2"; the sibling listeners differ only in
 * passing "1" or "4".
 */
package com.lorrefen.SJ_Car;

import android.content.Intent;
import android.view.View;

class ZxwmWebId2ClickListener implements View.OnClickListener {

    final ZXWMActivity activity;

    ZxwmWebId2ClickListener(ZXWMActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, WebActivity.class);
        intent.putExtra("id", "2");
        activity.startActivity(intent);
    }
}

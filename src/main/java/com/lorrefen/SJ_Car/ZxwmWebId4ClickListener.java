/*
 * Opens WebActivity with the string extra id set to "4"; the sibling listeners differ only in
 * passing "1" or "2".
 */
package com.lorrefen.SJ_Car;

import android.content.Intent;
import android.view.View;

class ZxwmWebId4ClickListener implements View.OnClickListener {

    final ZXWMActivity activity;

    ZxwmWebId4ClickListener(ZXWMActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        Intent intent = new Intent(activity, WebActivity.class);
        intent.putExtra("id", "4");
        activity.startActivity(intent);
    }
}

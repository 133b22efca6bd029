/*
 * Opens WebActivity with the string extra id set to "1"; the sibling listeners differ only in
 * passing "2" or "4".
 */
package com.lorrefen.SJ_Car;

import android.content.Intent;
import android.view.View;

class ZxwmWebId1ClickListener implements View.OnClickListener {

    final ZXWMActivity activity;

    ZxwmWebId1ClickListener(ZXWMActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, WebActivity.class);
        intent.putExtra("id", "1");
        activity.startActivity(intent);
    }
}

/*
 * Starts a phone call to the hotline on each tap. ACTION_CALL dials straight away instead of
 * showing the dialer, and it needs the CALL_PHONE permission.
 */
package com.lorrefen.SJ_Car;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

// 拨打客服热线
class JyjcCallClickListener implements View.OnClickListener {

    final JYJCActivity activity;

    JyjcCallClickListener(JYJCActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:4001234567"));
        activity.startActivity(intent);
    }
}

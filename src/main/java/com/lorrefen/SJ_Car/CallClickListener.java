/*
 * ACTION_CALL dials activity.mobile at once instead of opening the dialer. The app therefore needs
 * the CALL_PHONE permission, or startActivity throws SecurityException.
 */
package com.lorrefen.SJ_Car;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

// 拨打门店电话
class CallClickListener implements View.OnClickListener {

    final HzmdMdActivity activity;

    CallClickListener(HzmdMdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + activity.mobile));
        activity.startActivity(intent);
    }
}

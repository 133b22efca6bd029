/*
 * saveBookingPrefs runs before the calendar starts, so the stored values are already in place when
 * later screens read them. The "toActivity" extra is also sent, set to "hzmd".
 */
package com.lorrefen.SJ_Car;

import android.content.Intent;
import android.view.View;

// 预约: 记下预约内容(hzmd1)后去选预约时间, 之后的表单按 bj "by" 读 hzmd1
class BookClickListener implements View.OnClickListener {

    final HzmdMdActivity activity;

    BookClickListener(HzmdMdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.saveBookingPrefs();
        Intent intent = new Intent(activity, CalendarActivity.class);
        intent.putExtra("toActivity", "hzmd");
        intent.putExtra("bj", "by");
        activity.startActivity(intent);
    }
}

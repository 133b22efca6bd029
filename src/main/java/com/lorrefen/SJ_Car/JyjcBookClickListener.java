/*
 * Booking button for one check option: it saves that option's id and price into the "jyjctijiao"
 * preferences, then opens the calendar with toActivity "jyjc".
 */
package com.lorrefen.SJ_Car;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import model.CheckOption;

// 预约: 记下所选检测项目(jyjctijiao)后去选预约时间
class JyjcBookClickListener implements View.OnClickListener {

    final JYJCActivity activity;
    private final CheckOption option;

    JyjcBookClickListener(JYJCActivity activity, CheckOption option) {
        this.activity = activity;
        this.option = option;
    }

    @Override
    public void onClick(View view) {
        SharedPreferences.Editor editor = activity.getSharedPreferences("jyjctijiao", Context.MODE_PRIVATE).edit();
        editor.putString("meal_id", option.getId());
        editor.putString("prices", option.getPrice());
        // commit writes synchronously, so both values are stored before CalendarActivity starts.
        editor.commit();
        Intent intent = new Intent(activity, CalendarActivity.class);
        intent.putExtra("toActivity", "jyjc");
        activity.startActivity(intent);
    }
}

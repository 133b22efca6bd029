/*
 * Handles the confirm click on the inspection option list. If an option is selected, it stores
 * that option's id and price in the escjctijiao preferences and opens CalendarActivity with
 * toActivity "escjc". It reads the activity's shared selectedIndex and options list.
 */
package com.lorrefen.SJ_Car;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import app.common.AppUtils;
import model.CheckOption;

// 确定: 记下所选检测项目(escjctijiao)后去选预约时间
class ConfirmClickListener implements View.OnClickListener {

    final ESCJCActivity activity;

    ConfirmClickListener(ESCJCActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // A selectedIndex of -1 means no row is chosen. The user gets a toast and stays on this
        // screen.
        if (activity.selectedIndex == -1) {
            AppUtils.showToast(activity, "请选择检测项目");
        } else {
            CheckOption option = (CheckOption) activity.options.get(activity.selectedIndex);
            SharedPreferences.Editor editor = activity.getSharedPreferences("escjctijiao", Context.MODE_PRIVATE).edit();
            editor.putString("meal_id", option.getId());
            editor.putString("prices", option.getPrice());
            // commit writes synchronously, so both values are stored before the calendar screen
            // starts.
            editor.commit();
            Intent intent = new Intent(activity, CalendarActivity.class);
            intent.putExtra("toActivity", "escjc");
            activity.startActivity(intent);
        }
    }
}

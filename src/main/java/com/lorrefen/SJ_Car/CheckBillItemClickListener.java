/*
 * Opens the check-bill detail screen for a tapped row, passing the row's phone and id through the
 * private "jcd" preferences file rather than intent extras.
 */
package com.lorrefen.SJ_Car;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;

/**
 * <p>
 * Description：查验点击事件
 * </p>
 */
class CheckBillItemClickListener implements AdapterView.OnItemClickListener {

    final CheckBillHandler parent;

    CheckBillItemClickListener(CheckBillHandler parent) {
        this.parent = parent;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The AdapterView parameter shadows the field of the same name, so this.parent is needed
        // to reach the handler and its activity.
        SharedPreferences sharedPreferences = this.parent.activity.getSharedPreferences(
                "jcd", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // position indexes jcdList directly, so the list must match what the adapter shows;
        // CheckBillHandler sets both from the same message.
        editor.putString("phone", this.parent.activity.jcdList.get(position).phone);
        editor.putString("id", this.parent.activity.jcdList.get(position).id);
        // commit writes synchronously, so the values are stored before the detail activity is
        // started.
        editor.commit();
        Intent toJcdDetail = new Intent(this.parent.activity, MyJcdXqActivity.class);
        this.parent.activity.startActivity(toJcdDetail);
    }
}

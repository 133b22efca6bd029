/*
 * Opens a tapped sale item. An item whose stock field (value11) is "0" only shows a toast.
 * Otherwise its id is saved under "sid" in the cxzq preferences. Then the detail screen opens if a
 * car type is already selected; if not, the car model picker opens with extras naming the next
 * screen.
 */
package com.lorrefen.SJ_Car;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lorrefen.SJ_Car.application.MyApplication;

import java.util.HashMap;
import java.util.Map;

import com.lorrefen.SJ_Car.PrefsStore;
import app.common.AppUtils;

class CxzqItemClickListener implements AdapterView.OnItemClickListener {

    final CxzqHandler handler;

    CxzqItemClickListener(CxzqHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // the list has a pull-to-refresh header row, so positions are shifted by one
        if ("0".equals(handler.activity.items.get(position - 1).getValue11())) {
            AppUtils.showToast(handler.activity, "该产品已售罄!");
        } else {

            Map<String, String> map = new HashMap<String, String>();
            map.put("sid", handler.activity.items.get(position - 1).getValue1());
            // The id is written before either screen is started, so it is already in the cxzq
            // preferences when the next screen comes up.
            PrefsStore.getInstance().save(handler.activity.getSharedPreferences("cxzq", Context.MODE_PRIVATE), map);
            if (MyApplication.hasCarTypeSelected) {
                Intent intent = new Intent(handler.activity, CxzqXiangqingActivity.class);
                handler.activity.startActivity(intent);
            } else {
                Intent intent = new Intent(handler.activity, CarModelsActivity.class);
                intent.putExtra("goActivity", "cxxq");
                intent.putExtra("goFlag", false);
                handler.activity.startActivity(intent);
            }
        }
    }
}

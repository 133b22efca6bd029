/*
 * Shows the stored brand, series and model names in a dialog when the title is clicked. Each click
 * reads the values again through CarInfoReader and inflates a new dialog_view, so nothing is
 * cached between clicks.
 */
package com.lorrefen.SJ_Car;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import java.util.Map;

import prefs.CarInfoReader;

// 显示所选车型(品牌、车系、车型)
class CarTitleClickListener implements View.OnClickListener {

    final HzmdMdActivity activity;
    private final CarInfoReader reader;

    CarTitleClickListener(HzmdMdActivity activity, CarInfoReader reader) {
        this.activity = activity;
        this.reader = reader;
    }

    @Override
    public void onClick(View view) {
        // The keys pinpai_name, xilie_name and xinghao_name must match what readCarInfo puts in
        // the map. A missing key makes get return null for that field.
        Map<String, String> car = reader.readCarInfo();
        // The view is inflated with a null root because the AlertDialog supplies its own
        // container.
        View containView = LayoutInflater.from(activity).inflate(R.layout.dialog_view, null);
        ((TextView) containView.findViewById(R.id.tv_smby_pinpai)).setText(car.get("pinpai_name"));
        ((TextView) containView.findViewById(R.id.tv_smby_xilie)).setText(car.get("xilie_name"));
        ((TextView) containView.findViewById(R.id.tv_smby_xinghao)).setText(car.get("xinghao_name"));
        new AlertDialog.Builder(activity).setView(containView).create().show();
    }
}

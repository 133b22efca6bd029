/*
 * Builds a new dialog on each click. It shows the brand, series and model names read from
 * activity.carInfo under "pinpai_name", "xilie_name" and "xinghao_name".
 */
package com.lorrefen.SJ_Car;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

// 显示所选车型(品牌、车系、车型)
class CarModelClickListener implements View.OnClickListener {

    final ESCJCActivity activity;

    CarModelClickListener(ESCJCActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // A missing key yields null, which TextView shows as empty. A value that is not a String
        // throws ClassCastException at the casts below.
        View containView = LayoutInflater.from(activity).inflate(R.layout.dialog_view, null);
        ((TextView) containView.findViewById(R.id.tv_smby_pinpai)).setText((String) activity.carInfo.get("pinpai_name"));
        ((TextView) containView.findViewById(R.id.tv_smby_xilie)).setText((String) activity.carInfo.get("xilie_name"));
        ((TextView) containView.findViewById(R.id.tv_smby_xinghao)).setText((String) activity.carInfo.get("xinghao_name"));
        new AlertDialog.Builder(activity).setView(containView).create().show();
    }
}

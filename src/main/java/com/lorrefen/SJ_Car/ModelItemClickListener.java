/*
 * Copies the tapped model's id, name (kept in fourth), lyid and rise into CarModelsActivity's
 * fields and closes the popup. The fields are therefore set before saveAndFinish runs.
 */
package com.lorrefen.SJ_Car;

import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

import app.model.ExtraInfo;

// 车型点击：记下车型，保存所选车型后离开
class ModelItemClickListener implements AdapterView.OnItemClickListener {

    final CarModelsActivity activity;
    /**
     * Must be the same list the popup's adapter shows, because position indexes into it directly.
     */
    private final ArrayList models;

    ModelItemClickListener(CarModelsActivity activity, ArrayList models) {
        this.activity = activity;
        this.models = models;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ExtraInfo item = (ExtraInfo) models.get(position);
        activity.xinghaoId = item.getId();
        activity.xinghaoName = item.getFourth();
        activity.xinghaoLyid = item.getLyid();
        activity.rise = item.getRise();
        activity.popupWindow.dismiss();
        activity.saveAndFinish();
    }
}

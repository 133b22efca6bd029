/*
 * Maps a tapped row to its TripleRecord and stores that series' id and name on the car-model
 * activity. It then asks the activity to load the models for that series.
 */
package com.lorrefen.SJ_Car;

import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

import app.model.TripleRecord;

// 车系点击：记下车系，加载其车型
class SeriesItemClickListener implements AdapterView.OnItemClickListener {

    final CarModelsActivity activity;
    private final ArrayList series;

    SeriesItemClickListener(CarModelsActivity activity, ArrayList series) {
        this.activity = activity;
        this.series = series;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position must index the same list that the rows were built from.
        TripleRecord item = (TripleRecord) series.get(position);
        activity.xilieId = item.getId();
        activity.xilieName = item.getType();
        activity.loadModels(item.getId());
    }
}

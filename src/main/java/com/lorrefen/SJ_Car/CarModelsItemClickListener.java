/*
 * On a tap on a brand row, stores the brand's id, name and grade on the activity and starts
 * loading that brand's series. The row is read from brandAdapter by position.
 */
package com.lorrefen.SJ_Car;

import android.view.View;
import android.widget.AdapterView;

import com.lorrefen.SJ_Car.CarBrandItem;

class CarModelsItemClickListener implements AdapterView.OnItemClickListener {

    final CarModelsHandler handler;

    CarModelsItemClickListener(CarModelsHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        CarBrandItem item = (CarBrandItem) handler.activity.brandAdapter.getItem(position);
        handler.activity.pinpaiId = item.getId();
        handler.activity.pinpaiName = item.getName();
        handler.activity.grade = item.getGrade();
        handler.activity.loadSeries(item.getId());
    }
}

/*
 * Applies car-model loader results on the handler's thread. what 404 swaps the content frame for
 * the error layout, and what 1 builds the letter index and the brand list. what 2 and what 3 open
 * the series popup and the model popup with the list carried in msg.obj.
 */
package com.lorrefen.SJ_Car;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;

import adapter.IndexListAdapter;
import com.lorrefen.SJ_Car.CarBrandItem;

class CarModelsHandler extends Handler {

    final CarModelsActivity activity;

    CarModelsHandler(CarModelsActivity activity) {
        this.activity = activity;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void handleMessage(Message msg) {
        switch (msg.what) {

            case 404:
                activity.contentFrame.setVisibility(View.GONE);
                activity.errorLayout.setVisibility(View.VISIBLE);
                break;

            case 1:
                activity.modelList = (ArrayList<CarBrandItem>) msg.obj;
                // buildSectionIndex and addByLetters fill letters and items; the loop below then
                // maps each letter to the position of the item whose name equals it, e.g. if
                // items[5] is named B, cache gets B to 5, and a later match overwrites an earlier
                // one.
                String[] array = activity.buildSectionIndex(activity.modelList);
                activity.addByLetters(array);

                activity.cache = new HashMap<String, Integer>();
                for (int i = 0; i < activity.letters.length; i++) {
                    for (int j = 0; j < activity.items.size(); j++) {
                        if (activity.items.get(j).getName().equals(activity.letters[i])) {
                            activity.cache.put(activity.letters[i], j);
                        }
                    }
                }
                activity.brandAdapter = new IndexListAdapter(activity, activity.items);
                activity.listView.setAdapter(activity.brandAdapter);

                // Item clicks are wired only after brandAdapter exists, because the listener reads
                // the tapped row back through it.
                activity.listView.setOnItemClickListener(new CarModelsItemClickListener(this));
                break;

            case 2:
                activity.showSeriesPopup((ArrayList) msg.obj);
                break;

            case 3:
                activity.showModelPopup((ArrayList) msg.obj, 0);
                break;
        }
    }
}

/*
 * Lets the user drag along the letter index strip to jump the brand list to that letter and shows
 * the letter in a tip view; lifting the finger clears the strip background and hides the tip.
 */
package com.lorrefen.SJ_Car;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

class CarModelsIndexTouchListener implements View.OnTouchListener {

    final CarModelsActivity activity;

    CarModelsIndexTouchListener(CarModelsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The touch Y is divided by one letter's height to get its slot, e.g. Y 95 with itemHeight
        // 30 gives 3; slots out of range or letters with no entry in cache are ignored.
        int position = (int) (event.getY() / activity.itemHeight);
        if (position > -1 && position < activity.letters.length) {
            String key = activity.letters[position];
            if (activity.cache.containsKey(key)) {
                int index = activity.cache.get(key);
                // Header rows come before adapter rows in the ListView, so their count is added to
                // the cached adapter index.
                if (activity.listView.getHeaderViewsCount() > 0)
                    activity.listView.setSelectionFromTop(index + activity.listView.getHeaderViewsCount(), 0);
                else activity.listView.setSelectionFromTop(index, 0);
                activity.tipText.setVisibility(View.VISIBLE);
                activity.tipText.setText(activity.letters[position]);
            }
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_UP: {
                activity.rootLayout.setBackgroundColor(Color.parseColor("#00ffffff"));
                activity.tipText.setVisibility(View.GONE);
            }
            break;
        }
        // Returning true keeps this view receiving the rest of the gesture, so each move updates
        // the selection.
        return true;
    }
}

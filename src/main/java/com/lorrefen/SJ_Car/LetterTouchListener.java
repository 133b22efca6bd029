/*
 * Touch listener of the side letter bar. It maps the touch height to a letter, scrolls the brand
 * list to the row stored for that letter and shows the letter as a hint, hiding the hint when the
 * finger lifts.
 */
package com.lorrefen.SJ_Car;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

// 右侧字母栏: 按住的字母跳到该字母的品牌
class LetterTouchListener implements View.OnTouchListener {

    final CxzzPinpaiActivity activity;

    LetterTouchListener(CxzzPinpaiActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Float division truncated toward zero: y 95 with itemHeight 30 gives 3, and a touch just
        // above the bar at y -10 also gives 0.
        int position = (int) (event.getY() / activity.itemHeight);
        if (position > -1 && position < activity.indexLetters.length) {
            String key = activity.indexLetters[position];
            // A letter with no stored row leaves the list and the hint as they were.
            if (activity.letterMap != null && activity.letterMap.containsKey(key)) {
                int index = (Integer) activity.letterMap.get(key);
                activity.listView.setSelectionFromTop(index, 0);
                activity.hintView.setVisibility(View.VISIBLE);
                activity.hintView.setText(key);
            }
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            activity.sideBar.setBackgroundColor(Color.parseColor("#00ffffff"));
            activity.hintView.setVisibility(View.GONE);
        }
        // Returning true consumes the touch, so move and up events keep arriving.
        return true;
    }
}

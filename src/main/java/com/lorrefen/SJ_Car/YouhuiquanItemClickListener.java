/*
 * Makes the usable coupon list single-choice. Tapping a row toggles its check box, records the
 * state in CouponAdapter's shared checkedStates, clears every other recorded row and redraws. A
 * checked coupon's position, id and cash are saved to the txxxyhq preferences, and unchecking
 * empties that file.
 */
package com.lorrefen.SJ_Car;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;

class YouhuiquanItemClickListener implements AdapterView.OnItemClickListener {

    final YouhuiquanHandler handler;

    YouhuiquanItemClickListener(YouhuiquanHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        TxxxYouhuiquanActivity.CouponAdapter.CouponViewHolder vh = (TxxxYouhuiquanActivity.CouponAdapter.CouponViewHolder) view.getTag();
        vh.checkBox.toggle();
        // checkedStates is reached through the class, so every CouponAdapter shares it; the loop
        // resets each index below its size except the tapped one, e.g. tapping 2 with size 4 sets
        // 0, 1 and 3 to false.
        TxxxYouhuiquanActivity.CouponAdapter.checkedStates.put(position, vh.checkBox.isChecked());
        for (int i = 0; i < TxxxYouhuiquanActivity.CouponAdapter.checkedStates.size(); i++) {
            if (i != position) {
                TxxxYouhuiquanActivity.CouponAdapter.checkedStates.put(i, false);
            }
        }
        handler.activity.usableAdapter.notifyDataSetChanged();
        SharedPreferences preferences = handler.activity.getSharedPreferences("txxxyhq", Context.MODE_PRIVATE);

        if (vh.checkBox.isChecked()) {

            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("position", String.valueOf(position));
            editor.putString("coupon_id", handler.activity.usableCoupons.get(position).getId());
            editor.putString("price", handler.activity.usableCoupons.get(position).getCash());
            editor.commit();
        } else {
            // clear removes every key in txxxyhq, not only the three written above.
            preferences.edit().clear().commit();
        }
        System.out.println(preferences.contains("position"));
    }
}

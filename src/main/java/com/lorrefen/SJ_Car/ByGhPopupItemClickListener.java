/*
 * Handles a tap on a row of the brand popup. It shows the chosen brand name in the activity's
 * product view, filters by that brand, then closes the popup.
 */
package com.lorrefen.SJ_Car;

import android.view.View;
import android.widget.AdapterView;

class ByGhPopupItemClickListener implements AdapterView.OnItemClickListener {

    final ByGhActivity activity;

    ByGhPopupItemClickListener(ByGhActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.productNameView.setText(activity.brandNames[position]);
        // Row 0 clears the filter by passing an empty string, and every other row filters by the
        // name at that index in brandNames.
        if (position == 0) {
            activity.filterByBrand("");
        } else {
            activity.filterByBrand(activity.brandNames[position]);
        }
        activity.menuPopup.dismiss();
    }
}

/*
 * Returns the tapped filtered item to the caller as the "by" extra with result code 1, then
 * finishes the screen through AppManager. Along the way it records the item in one of two static
 * caches of ByGhActivity, chosen by brandName.
 */
package com.lorrefen.SJ_Car;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lorrefen.SJ_Car.AppManager;

class ByGhFilteredItemClickListener implements AdapterView.OnItemClickListener {

    final ByGhActivity activity;

    ByGhFilteredItemClickListener(ByGhActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Exactly one cache is set and the other is cleared, so the branch below puts the item
        // just chosen. If the item itself is null, both caches are null and no extra is added.
        if ("xby".equals(activity.brandName)) {
            ByGhActivity.cachedItemA = activity.filteredItems.get(position);
            ByGhActivity.cachedItemB = null;
        } else {
            ByGhActivity.cachedItemA = null;
            ByGhActivity.cachedItemB = activity.filteredItems.get(position);
        }

        Intent intent = new Intent();
        if (ByGhActivity.cachedItemA == null) {
            intent.putExtra("by", ByGhActivity.cachedItemB);
        } else if (ByGhActivity.cachedItemB == null) {
            intent.putExtra("by", ByGhActivity.cachedItemA);
        }
        activity.setResult(1, intent);
        AppManager.getInstance().finishActivity(activity);
    }
}

package com.lorrefen.SJ_Car;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lorrefen.SJ_Car.AppManager;

class ByGhItemClickListener2 implements AdapterView.OnItemClickListener {

    final ByGhActivity activity;

    ByGhItemClickListener2(ByGhActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        if ("xby".equals(activity.brandName)) {
            ByGhActivity.selectedXbyItem = activity.filteredItems.get(position);
            ByGhActivity.selectedOtherItem = null;
        } else {
            ByGhActivity.selectedXbyItem = null;
            ByGhActivity.selectedOtherItem = activity.filteredItems.get(position);
        }

        Intent intent = new Intent();
        if (ByGhActivity.selectedXbyItem == null) {
            intent.putExtra("by", ByGhActivity.selectedOtherItem);
        } else if (ByGhActivity.selectedOtherItem == null) {
            intent.putExtra("by", ByGhActivity.selectedXbyItem);
        }
        activity.setResult(1, intent);
        AppManager.getInstance().finishActivity(activity);
    }
}

/*
 * On a brand tap, reads the brand from the adapter at the tapped position. It opens
 * CxzzXileiActivity with the brand's id and name plus the target, source page and annex id held by
 * the brand screen. It then finishes the brand screen through AppManager.
 */
package com.lorrefen.SJ_Car;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

// 品牌点击: 带上来源参数进入车系页面
class PinpaiItemClickListener implements AdapterView.OnItemClickListener {

    final CxzzPinpaiActivity activity;

    PinpaiItemClickListener(CxzzPinpaiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position is resolved through brandAdapter, so this must be the adapter currently set on
        // the list.
        CarBrandItem brand = (CarBrandItem) activity.brandAdapter.getItem(position);
        Intent it = new Intent(activity, CxzzXileiActivity.class);
        it.putExtra("pinpai_id", brand.getId());
        it.putExtra("pinpai_name", brand.getName());
        it.putExtra("toActivity", activity.targetActivity);
        it.putExtra("bj", activity.fromPage);
        it.putExtra("annex_id", activity.annexId);
        activity.startActivity(it);
        AppManager.getInstance().finishActivity(activity);
    }
}

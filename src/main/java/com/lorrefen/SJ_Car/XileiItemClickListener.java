/*
 * Tapping a series starts CxzzXinghaoActivity, forwarding this page's toActivity target, bj origin
 * and annex_id unchanged so later pages can route back. It then finishes this page through
 * AppManager.
 */
package com.lorrefen.SJ_Car;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import app.model.TripleRecord;

// 车系点击: 带上品牌、车系和来源参数进入车型页面
class XileiItemClickListener implements AdapterView.OnItemClickListener {

    final CxzzXileiActivity activity;

    XileiItemClickListener(CxzzXileiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position indexes the adapter that XileiHandler built. Items must be TripleRecord, and
        // getType supplies the series name.
        TripleRecord series = (TripleRecord) activity.xileiAdapter.getItem(position);
        Intent it = new Intent(activity, CxzzXinghaoActivity.class);
        it.putExtra("pinpai_id", activity.brandId);
        it.putExtra("pinpai_name", activity.brandName);
        it.putExtra("xilie_id", series.getId());
        it.putExtra("xilie_name", series.getType());
        it.putExtra("toActivity", activity.targetActivity);
        it.putExtra("bj", activity.fromPage);
        it.putExtra("annex_id", activity.annexId);
        activity.startActivity(it);
        // This is called after startActivity, so the page is finished only once the next page has
        // been launched.
        AppManager.getInstance().finishActivity(activity);
    }
}

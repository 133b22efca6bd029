/*
 * Completes car selection. It writes brand, series and model fields into the chexing preferences
 * with a single PrefsStore save, then picks the return page by matching bj against fixed names.
 * This page is finished even when no name matches.
 */
package com.lorrefen.SJ_Car;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;
import java.util.Map;

import app.model.ExtraInfo;

// 车型点击: 保存所选车型(chexing)后回到 bj 指定的页面
class XinghaoItemClickListener implements AdapterView.OnItemClickListener {

    final CxzzXinghaoActivity activity;

    XinghaoItemClickListener(CxzzXinghaoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Items come from the ModelListAdapter that XinghaoHandler installed; getFourth supplies
        // the stored model name.
        ExtraInfo model = (ExtraInfo) activity.adapter.getItem(position);
        // Brand and series come from this page's fields, and the remaining keys come from the
        // tapped model.
        Map params = new HashMap();
        params.put("pinpai_id", activity.brandId);
        params.put("pinpai_name", activity.brandName);
        params.put("xilie_id", activity.seriesId);
        params.put("xilie_name", activity.seriesName);
        params.put("xinghao_id", model.getId());
        params.put("xinghao_name", model.getFourth());
        params.put("xinghao_lyid", model.getLyid());
        params.put("rise", model.getRise());
        PrefsStore.getInstance().save(activity.getSharedPreferences("chexing", Context.MODE_PRIVATE), params);

        // bj is read from this page's own Intent, where the series page put its fromPage value.
        String fromPage = activity.getIntent().getStringExtra("bj");
        Intent i = null;
        if ("homepage".equals(fromPage)) {
            i = new Intent(activity, MainActivity.class);
        } else if ("CXZQActivity".equals(fromPage)) {
            i = new Intent(activity, CXZQActivity.class);
        } else if ("CxzqXiangqingActivity".equals(fromPage)) {
            i = new Intent(activity, CxzqXiangqingActivity.class);
        } else if ("SMBYActivity".equals(fromPage)) {
            i = new Intent(activity, SMBYActivity.class);
        } else if ("MyGrxxActivity".equals(fromPage)) {
            i = new Intent(activity, MyGrxxActivity.class);
        } else if ("HzmdMdActivity".equals(fromPage)) {
            i = new Intent(activity, HzmdMdActivity.class);
        } else if ("HzmdLbActivity".equals(fromPage)) {
            i = new Intent(activity, HzmdLbActivity.class);
        } else if ("ESCJCActivity".equals(fromPage)) {
            i = new Intent(activity, ESCJCActivity.class);
        } else if ("jlyxq".equals(fromPage)) {
            // Only the jlyxq route forwards annex_id, which is read again from this page's Intent.
            i = new Intent(activity, JlyXqActivity.class);
            i.putExtra("annex_id", activity.getIntent().getStringExtra("annex_id"));
        }
        // A null or unlisted bj starts nothing, but the selection stays saved and this page still
        // finishes below.
        if (i != null) {
            activity.startActivity(i);
        }
        AppManager.getInstance().finishActivity(activity);
    }
}

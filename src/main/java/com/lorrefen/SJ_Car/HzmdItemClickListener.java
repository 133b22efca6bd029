/*
 * Clicking a store row stores that store's id and name under the md preferences and then opens
 * HzmdLbActivity.
 */
package com.lorrefen.SJ_Car;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;

import app.model.StoreInfo;

// 选中的一项记入 md (item_id, item_name), 再以列表查看
class HzmdItemClickListener implements AdapterView.OnItemClickListener {

    final HZMDActivity activity;

    HzmdItemClickListener(HZMDActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row position indexes shopList directly, so shopList must be in the same order as the
        // list's rows.
        StoreInfo shop = (StoreInfo) activity.shopList.get(position);
        SharedPreferences.Editor editor = activity.getSharedPreferences("md", Context.MODE_PRIVATE).edit();
        editor.putString("item_id", shop.getId());
        editor.putString("item_name", shop.getName());
        // commit is synchronous, so both keys are written before HzmdLbActivity starts.
        editor.commit();
        activity.startActivity(new Intent(activity, HzmdLbActivity.class));
    }
}

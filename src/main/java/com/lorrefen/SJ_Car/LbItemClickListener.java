/*
 * Store-list tap handler: the tapped store's name, id, address, phone, image, hours and score go
 * into the "md" preferences, then the store page opens.
 */
package com.lorrefen.SJ_Car;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;

import app.model.StoreInfo;

// 选中的门店记入 md (HzmdMdActivity.loadStoreInfo 读取), 打开门店页
class LbItemClickListener implements AdapterView.OnItemClickListener {

    final HzmdLbActivity activity;

    LbItemClickListener(HzmdLbActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes shopList directly, so the list must hold the stores in the adapter's
        // order.
        StoreInfo shop = (StoreInfo) activity.shopList.get(position);
        SharedPreferences.Editor editor = activity.getSharedPreferences("md", Context.MODE_PRIVATE).edit();
        editor.putString("store_name", shop.getName());
        editor.putString("store_id", shop.getId());
        editor.putString("store_dz", shop.getAddress());
        editor.putString("mobile", shop.getMobile());
        editor.putString("image", shop.getImage());
        editor.putString("office_hours", shop.getOfficeHours());
        editor.putString("total_score", shop.getTotalScore());
        // commit is synchronous, so every field is stored before the store page starts.
        editor.commit();
        activity.startActivity(new Intent(activity, HzmdMdActivity.class));
    }
}

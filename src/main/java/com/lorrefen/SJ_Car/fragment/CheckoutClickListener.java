/*
 * Handles the checkout tap on the maintenance fragment: it checks the shown price and the
 * selection, stores the selected items in the "by" preferences file and opens
 * OrderDetermineActivity with module "by".
 */
package com.lorrefen.SJ_Car.fragment;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.lorrefen.SJ_Car.OrderDetermineActivity;
import com.lorrefen.SJ_Car.application.MyApplication;

import app.common.AppUtils;
import com.lorrefen.SJ_Car.PrefsStore;

import java.util.Map;

class CheckoutClickListener implements View.OnClickListener {
    final MaintenanceFragment owner;

    CheckoutClickListener(MaintenanceFragment maintenanceFragment) {
        this.owner = maintenanceFragment;
    }

    public void onClick(View view) {
        // The total is parsed from the price label's text, so a label of "0.00" or a negative
        // value stops here with a toast.
        if (Double.valueOf(owner.priceText.getText().toString()).doubleValue() <= 0.0d) {
            AppUtils.showToast(owner.getActivity(), "没有保养产品信息！");
            return;
        }
        MyApplication.storageKeyPrefix = "xby";
        // Clearing "by" before the save below means the stored list holds only this checkout's
        // items.
        owner.getActivity().getSharedPreferences("by", Context.MODE_PRIVATE).edit().clear().commit();
        Map readMap = PrefsStore.getInstance().readMap(owner.getActivity().getSharedPreferences("serviceprice", Context.MODE_PRIVATE));
        if (owner.selectedItems.size() == 0 || owner.selectedItems == null) {
            AppUtils.showToast(owner.getActivity(), "请您至少保留一项！");
            return;
        }
        // currentStatus takes the "price1" entry from the "serviceprice" preferences map read
        // above.
        MyApplication.currentStatus = (String) readMap.get("price1");
        PrefsStore.getInstance().saveList(owner.getActivity().getSharedPreferences("by", Context.MODE_PRIVATE), owner.selectedItems, "byArrayList");
        Intent intent = new Intent(owner.getActivity(), OrderDetermineActivity.class);
        intent.putExtra("module", "by");
        owner.startActivity(intent);
    }
}

/*
 * Handles checkout for CarPartsFragment: it checks the selection, works out a service charge and
 * passes the selection to OrderDetermineActivity. It clears the by preferences, reads service
 * prices from the serviceprice preferences, stores the computed charge in
 * MyApplication.currentStatus and saves selectedItems under byArrayList before starting the
 * activity with module by.
 */
package com.lorrefen.SJ_Car.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences.Editor;
import android.view.View;

import com.lorrefen.SJ_Car.OrderDetermineActivity;
import com.lorrefen.SJ_Car.application.MyApplication;
import app.common.AppUtils;
import app.model.PreOnlineProductItem;
import com.lorrefen.SJ_Car.PrefsStore;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class OrderSubmitListener implements View.OnClickListener {

	final CarPartsFragment fragment;

	OrderSubmitListener(CarPartsFragment carPartsFragment) {
		this.fragment = carPartsFragment;
	}

	@Override
	public void onClick(View v) {
		// The displayed product total must be a number above zero; non-numeric text makes
		// Double.valueOf throw NumberFormatException.
		if (Double.valueOf(fragment.priceText.getText().toString()) <= 0) {
			AppUtils.showToast(fragment.getActivity(), "没有保养产品信息！");
		} else {
			MyApplication.storageKeyPrefix = "dby";
			// The by preferences are cleared even when the selection check below then stops the
			// order.
			Editor editor = fragment.getActivity().getSharedPreferences("by", Context.MODE_PRIVATE)
					.edit().clear();
			editor.commit();
			Map priceMap = PrefsStore.getInstance().readMap(
                    fragment.getActivity().getSharedPreferences("serviceprice",
                            Context.MODE_PRIVATE));
			if (fragment.selectedItems.size() == 0 || fragment.selectedItems == null) {
				AppUtils.showToast(fragment.getActivity(), "请您至少保留一项！");
			} else {
				BigDecimal amount = new BigDecimal(0.0);
				// flags: oil or oil filter, air filter, AC filter, fuel filter
				List itemFLags = new ArrayList();
				itemFLags.add("0");
				itemFLags.add("0");
				itemFLags.add("0");
				itemFLags.add("0");
				// Oil (ptype 1) and oil filter (ptype 2) share flag 0, so price1 is added only
				// once; for example oil, oil filter and air filter give price1 plus price3.
				for (PreOnlineProductItem item : (ArrayList<PreOnlineProductItem>) fragment.selectedItems) {
					if ("1".equals(item.getPtype())) {
						itemFLags.set(0, "1");
					}
					if ("2".equals(item.getPtype())) {
						itemFLags.set(0, "1");
					}
					if ("3".equals(item.getPtype())) {
						itemFLags.set(1, "1");
					}
					if ("4".equals(item.getPtype())) {
						itemFLags.set(2, "1");
					}
					if ("5".equals(item.getPtype())) {
						itemFLags.set(3, "1");
					}
				}
				if ("1".equals(itemFLags.get(0))) {
					amount = AppUtils.add2(amount.toString(), (String) priceMap.get("price1"));
				}
				if ("1".equals(itemFLags.get(1))) {
					amount = AppUtils.add2(amount.toString(), (String) priceMap.get("price3"));
				}
				if ("1".equals(itemFLags.get(2))) {
					amount = AppUtils.add2(amount.toString(), (String) priceMap.get("price4"));
				}
				if ("1".equals(itemFLags.get(3))) {
					amount = AppUtils.add2(amount.toString(), (String) priceMap.get("price5"));
				}
				// Only the service charge built from the flags goes into currentStatus, not the
				// product total.
				MyApplication.currentStatus = amount.toString();
				PrefsStore.getInstance().saveList(
                        fragment.getActivity().getSharedPreferences("by", Context.MODE_PRIVATE),
                        fragment.selectedItems, "byArrayList");
				Intent goIntent = new Intent(fragment.getActivity(), OrderDetermineActivity.class);
				goIntent.putExtra("module", "by");
				fragment.startActivity(goIntent);
			}
		}
	}
}

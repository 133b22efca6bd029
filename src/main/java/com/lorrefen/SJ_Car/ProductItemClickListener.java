/*
 * Handles a tap in the home page's horizontal product strip. A product whose eleventh value is "0"
 * only shows a sold-out toast. Otherwise six of its fields are saved to the "cxzq" preferences,
 * and the user goes to CxzqXiangqingActivity if a car type is already chosen, or to
 * CarModelsActivity first.
 */
package com.lorrefen.SJ_Car;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;

import app.common.AppUtils;
import app.model.FifteenValueRecord;
import com.lorrefen.SJ_Car.application.MyApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

class ProductItemClickListener implements AdapterView.OnItemClickListener {
	final HomePageHandler owner;
	private final ArrayList items;

	ProductItemClickListener(HomePageHandler m, ArrayList a) {
		owner = m;
		items = a;
	}

	@Override
	public void onItemClick(AdapterView arg0, View arg1, int arg2,
			long arg3) {
		// Reset before the sold-out check, so it changes even when no screen opens.
		MyApplication.currentStatus = "0";
		if ("0".equals(((FifteenValueRecord) items
				.get(arg2)).getValue11())) {
			AppUtils.showToast(owner.activity,
					"该产品已售罄!");
			return;
		}

		// The product's details travel through preferences, not intent extras, so neither started
		// activity gets them in its intent.
		Map map = new HashMap();
		map.put("sid", ((FifteenValueRecord) items
				.get(arg2)).getValue1());
		map.put("limit_buy", ((FifteenValueRecord) items
				.get(arg2)).getValue7());
		map.put("title", ((FifteenValueRecord) items
				.get(arg2)).getValue2());
		map.put("price", ((FifteenValueRecord) items
				.get(arg2)).getValue4());
		map.put("introduce", ((FifteenValueRecord) items
				.get(arg2)).getValue8());
		map.put("discount_amount", ((FifteenValueRecord) items
				.get(arg2)).getValue10());

		SharedPreferences prefs = owner.activity
				.getSharedPreferences("cxzq", Context.MODE_PRIVATE);
		PrefsStore.getInstance().save(prefs, map);

		if (MyApplication.hasCarTypeSelected) {
			Intent detailIntent = new Intent(
					owner.activity,
					CxzqXiangqingActivity.class);
			owner.activity.startActivity(detailIntent);
		} else {
			Intent selectIntent = new Intent(
					owner.activity,
					CarModelsActivity.class);
			selectIntent.putExtra("goActivity",
					"cxxq");
			selectIntent.putExtra("goFlag", false);
			owner.activity.startActivity(selectIntent);
		}
	}
}

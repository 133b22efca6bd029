/*
 * Opens JyDqActivity for a tapped quick-entry grid cell, passing the entry's first value as id,
 * its third as title and a fixed cid of "14", after resetting MyApplication.currentStatus to "0".
 */
package com.lorrefen.SJ_Car;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import app.model.FourValueRecord;
import com.lorrefen.SJ_Car.application.MyApplication;

import java.util.ArrayList;

class ModuleItemClickListener implements AdapterView.OnItemClickListener {
	final HomePageHandler owner;
	private final ArrayList items;

	ModuleItemClickListener(HomePageHandler m, ArrayList a) {
		owner = m;
		items = a;
	}

	@Override
	public void onItemClick(AdapterView arg0, View arg1, int arg2,
			long arg3) {
		MyApplication.currentStatus = "0";
		Intent serviceIntent = new Intent(
				owner.activity, JyDqActivity.class);
		serviceIntent.putExtra("id",
				((FourValueRecord) items.get(arg2))
						.getValue1());
		serviceIntent.putExtra("title",
				((FourValueRecord) items.get(arg2))
						.getValue3());
		serviceIntent.putExtra("cid", "14");
		owner.activity.startActivity(serviceIntent);
	}
}

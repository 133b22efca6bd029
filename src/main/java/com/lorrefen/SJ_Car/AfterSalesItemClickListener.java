/*
 * Opens the provider detail screen for the tapped row. It copies six string fields of the
 * AfterSalesItem at that position into intent extras. The list picture path in image is not
 * passed.
 */
package com.lorrefen.SJ_Car;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import app.model.AfterSalesItem;

class AfterSalesItemClickListener implements AdapterView.OnItemClickListener {
	final AfterSalesHandler handler;

	AfterSalesItemClickListener(AfterSalesHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position indexes activity.list, the list behind the adapter.
		AfterSalesItem item = (AfterSalesItem) handler.activity.list.get(position);
		// The intent is built from handler.activity because the listener holds only the handler.
		Intent intent = new Intent(handler.activity, AfterSalesDetailsActivity.class);
		intent.putExtra("name", item.getName());
		intent.putExtra("address", item.getAddress());
		intent.putExtra("phone", item.getPhone());
		intent.putExtra("pic1_app", item.getPic1App());
		intent.putExtra("pic2_app", item.getPic2App());
		intent.putExtra("pic3_app", item.getPic3App());
		handler.activity.startActivity(intent);
	}
}

/*
 * Opens JlyXqActivity for a tapped grid cell, passing the item's getId() value under the extra key
 * annex_id.
 */
package com.lorrefen.SJ_Car;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class JlySecondItemClickListener implements AdapterView.OnItemClickListener {
	final JlyResultHandler handler;
	JlySecondItemClickListener(JlyResultHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(handler.activity, JlyXqActivity.class);
		// position indexes thirdItems, the list behind the grid adapter.
		intent.putExtra("annex_id", ((CarModels.AnnexDetail) handler.activity.thirdItems.get(position)).getId());
		handler.activity.startActivity(intent);
	}
}

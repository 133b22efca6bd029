/*
 * Opens JlyXqActivity for a tapped row of listView, passing the item's getId() value under the
 * extra key annex_id.
 */
package com.lorrefen.SJ_Car;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class JlyMainItemClickListener implements AdapterView.OnItemClickListener {
	final JlyResultHandler handler;
	JlyMainItemClickListener(JlyResultHandler handler) {
		this.handler = handler;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(handler.activity, JlyXqActivity.class);
		// position indexes secondItems, the list behind the row adapter.
		intent.putExtra("annex_id", ((CarModels.AnnexDetail) handler.activity.secondItems.get(position)).getId());
		handler.activity.startActivity(intent);
	}
}

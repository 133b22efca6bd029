/*
 * Returns the tapped product to the calling screen. The row at the tapped position is cached in
 * one of two static slots on ByGhActivity, chosen by whether brandName is "xby", and the other
 * slot is cleared. The cached item then goes back as the "by" extra with result code 1, and the
 * activity is finished.
 */
package com.lorrefen.SJ_Car;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import app.model.PreOnlineProductItem;

class ByGhItemClickListener implements AdapterView.OnItemClickListener {
	ByGhItemClickListener(ByGhActivity activity) {
		this.activity = activity;
	}
	
	final ByGhActivity activity;
	public void onItemClick(AdapterView<?> adapter, View view, int position,
			long id) {

		if ("xby".equals(activity.brandName)) {
			ByGhActivity.cachedItemA = (PreOnlineProductItem) activity.items.get(position);
			ByGhActivity.cachedItemB = null;
		} else {
			ByGhActivity.cachedItemA = null;
			ByGhActivity.cachedItemB = (PreOnlineProductItem) activity.items.get(position);
		}

		Intent intent = new Intent();
		if (null == ByGhActivity.cachedItemA) {
			intent.putExtra("by", ByGhActivity.cachedItemB);
		} else if (null == ByGhActivity.cachedItemB) {
			intent.putExtra("by", ByGhActivity.cachedItemA);
		}
		activity.setResult(1, intent);
		AppManager.getInstance().finishActivity(activity);

	}
}

/*
 * Does the same navigation as StoreCardClickListener for the checkout area of a store row,
 * starting StoreDetailsActivity with "store_id" and "juli" extras for the captured position.
 * Because items is read on click, a list swapped in by setItems is indexed at that same position.
 */
package adapter;

import android.content.Intent;
import android.view.View;

import app.model.StoreInfo;

import com.lorrefen.SJ_Car.StoreDetailsActivity;

class StoreCheckoutClickListener implements View.OnClickListener {

	private final int position;
	final StoreListAdapter adapter;

	StoreCheckoutClickListener(StoreListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(this.adapter.context, StoreDetailsActivity.class);
		intent.putExtra("store_id", ((StoreInfo) this.adapter.items.get(this.position)).getId());
		intent.putExtra("juli", ((StoreInfo) this.adapter.items.get(this.position)).getDistance());
		this.adapter.context.startActivity(intent);
	}

}

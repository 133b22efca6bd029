/*
 * Opens StoreDetailsActivity for the store at the captured position, passing its id as "store_id"
 * and its distance as "juli". The store is read from the adapter's items when clicked, not when
 * bound, which is why StoreListAdapter keeps items and context package-private.
 */
package adapter;

import android.content.Intent;
import android.view.View;

import app.model.StoreInfo;

import com.lorrefen.SJ_Car.StoreDetailsActivity;

class StoreCardClickListener implements View.OnClickListener {

	private final int position;
	final StoreListAdapter adapter;

	StoreCardClickListener(StoreListAdapter adapter, int position) {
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

/*
 * Opens UpdateShippingAddressActivity for the address at one position of a ChooseAddressAdapter,
 * passing that element as the "memberAddress" extra.
 */
package adapter;

import android.content.Intent;
import android.view.View;

import com.lorrefen.SJ_Car.UpdateShippingAddressActivity;

import java.io.Serializable;

class ChooseAddressEditClickListener implements View.OnClickListener {
	final ChooseAddressAdapter owner;
	private final int position;

	ChooseAddressEditClickListener(ChooseAddressAdapter owner, int position) {
		this.owner = owner;
		this.position = position;
	}

	public void onClick(View v) {
		
		Intent intent = new Intent(owner.context, UpdateShippingAddressActivity.class);
		// The element is cast to Serializable, so the list must hold serializable addresses or the
		// cast throws ClassCastException.
		intent.putExtra("memberAddress", (Serializable)owner.items.get(position));
		owner.context.startActivity(intent);
	}
	

}

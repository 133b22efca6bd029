/*
 * Handles a tap on a row's set-default button. It reads the PreMemberAddress at the stored
 * position and sends its id and uid to the adapter's ShippingAddressHelper.
 */
package adapter;

import android.view.View;

import app.model.PreMemberAddress;

class ShippingDefaultClickListener implements View.OnClickListener {
    private final int position;
    final ShippingAddressAdapter adapter;

    ShippingDefaultClickListener(ShippingAddressAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The element is looked up only when tapped, so the position must still be in range for
        // the adapter's current list.
        adapter.addressManager.setDefaultAddress(((PreMemberAddress) adapter.addresses.get(position)).getId(), ((PreMemberAddress) adapter.addresses.get(position)).getUid());
    }
}

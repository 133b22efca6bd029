/*
 * Handles a tap on a row's delete button by sending the id of the address at the stored position
 * to the adapter's ShippingAddressHelper.
 */
package adapter;

import android.view.View;

import app.model.PreMemberAddress;

class ShippingDeleteClickListener implements View.OnClickListener {
    private final int position;
    final ShippingAddressAdapter adapter;


    ShippingDeleteClickListener(ShippingAddressAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Reads the list when tapped; an index outside the current list throws
        // IndexOutOfBoundsException.
        adapter.addressManager.deleteAddress(((PreMemberAddress) adapter.addresses.get(position)).getId());

    }

}

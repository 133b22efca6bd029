/*
 * Handles a tap on a row's edit button. It opens UpdateShippingAddressActivity with the address at
 * the stored position as a Serializable extra, using the adapter's context to start the activity.
 */
package adapter;

import android.content.Intent;
import android.view.View;

import com.lorrefen.SJ_Car.UpdateShippingAddressActivity;

import java.io.Serializable;

class ShippingEditClickListener implements View.OnClickListener {
    private final int position;
    final ShippingAddressAdapter adapter;


    ShippingEditClickListener(ShippingAddressAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, UpdateShippingAddressActivity.class);
        // The cast requires the element to implement Serializable, otherwise ClassCastException.
        // The receiving screen reads it under the key "memberAddress".
        intent.putExtra("memberAddress", (Serializable) adapter.addresses.get(position));
        adapter.context.startActivity(intent);
    }
}

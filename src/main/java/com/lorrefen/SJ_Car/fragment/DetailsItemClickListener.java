/*
 * Opens ByDetailsActivity for a tapped row of the maintenance list, passing that item's id, name
 * and type.
 */
package com.lorrefen.SJ_Car.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lorrefen.SJ_Car.ByDetailsActivity;

import app.model.PreOnlineProductItem;

class DetailsItemClickListener implements AdapterView.OnItemClickListener {
    final ServiceListHandler owner;

    DetailsItemClickListener(ServiceListHandler serviceListHandler) {
        this.owner = serviceListHandler;
    }

    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        Intent intent = new Intent(owner.owner.getActivity(), ByDetailsActivity.class);
        // The row position indexes the fragment's selectedItems, the list the adapter was built
        // from, so the two must stay in the same order.
        intent.putExtra("id", ((PreOnlineProductItem) owner.owner.selectedItems.get(i)).getId());
        intent.putExtra("name", ((PreOnlineProductItem) owner.owner.selectedItems.get(i)).getName());
        intent.putExtra("type", ((PreOnlineProductItem) owner.owner.selectedItems.get(i)).getPtype());
        owner.owner.startActivity(intent);
    }
}

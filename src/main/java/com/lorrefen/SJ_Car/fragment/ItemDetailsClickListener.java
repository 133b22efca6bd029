/*
 * Opens ByDetailsActivity for a tapped row, passing the row's id, name and ptype as extras.
 */
package com.lorrefen.SJ_Car.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import app.model.PreOnlineProductItem;

import com.lorrefen.SJ_Car.ByDetailsActivity;

class ItemDetailsClickListener implements AdapterView.OnItemClickListener {
    final CarPartsHandler handler;

    ItemDetailsClickListener(CarPartsHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(handler.owner.getActivity(), ByDetailsActivity.class);
        // position indexes selectedItems, which lines up with the rows because the adapter was
        // built over that same list and EditToggleListener keeps the two in sync.
        intent.putExtra("id", ((PreOnlineProductItem) handler.owner.selectedItems.get(position)).getId());
        intent.putExtra("name", ((PreOnlineProductItem) handler.owner.selectedItems.get(position)).getName());
        intent.putExtra("type", ((PreOnlineProductItem) handler.owner.selectedItems.get(position)).getPtype());
        handler.owner.startActivity(intent);
    }
}

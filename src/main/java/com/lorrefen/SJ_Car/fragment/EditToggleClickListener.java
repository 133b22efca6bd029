/*
 * Toggles the maintenance list between two modes by swapping the label text and setting the
 * adapter's itemType to "bj" or "mr", then redrawing the list.
 */
package com.lorrefen.SJ_Car.fragment;

import android.view.View;

class EditToggleClickListener implements View.OnClickListener {
    final ServiceListHandler owner;

    EditToggleClickListener(ServiceListHandler serviceListHandler) {
        this.owner = serviceListHandler;
    }

    public void onClick(View view) {
        // The adapter's current items are taken back into selectedItems first, so changes made in
        // the list carry over into the mode switch.
        owner.owner.selectedItems = owner.owner.adapter.getItems();
        owner.owner.adapter.setItems(owner.owner.selectedItems);
        if ("编辑/更改".equals(owner.owner.bjText.getText())) {
            owner.owner.bjText.setText("保存");
            owner.owner.adapter.itemType = "bj";
            owner.owner.adapter.notifyDataSetChanged();
        } else if ("保存".equals(owner.owner.bjText.getText())) {
            owner.owner.bjText.setText("编辑/更改");
            owner.owner.adapter.itemType = "mr";
            owner.owner.adapter.notifyDataSetChanged();
        }
    }
}

/*
 * Switches the parts list between display mode and edit mode when the edit label is tapped. Before
 * switching, it syncs the fragment's selectedItems with the adapter's list.
 */
package com.lorrefen.SJ_Car.fragment;

import android.view.View;

class EditToggleListener implements View.OnClickListener {
    final CarPartsHandler handler;

    EditToggleListener(CarPartsHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(View view) {
        handler.owner.selectedItems = handler.owner.adapter.getItems();
        handler.owner.adapter.setItems(handler.owner.selectedItems);
        // The label text decides the direction: 编辑/更改 switches to edit rows, and 保存 switches back
        // to display rows.
        if ("编辑/更改".equals(handler.owner.editText.getText())) {
            handler.owner.editText.setText("保存");
            handler.owner.adapter.viewMode = "bj";
            handler.owner.adapter.notifyDataSetChanged();
        } else if ("保存".equals(handler.owner.editText.getText())) {
            handler.owner.editText.setText("编辑/更改");
            handler.owner.adapter.viewMode = "mr";
            handler.owner.adapter.notifyDataSetChanged();
        }
    }
}

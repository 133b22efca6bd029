/*
 * Handles taps in the personal-center menu popup, reaching the activity through the
 * MenuPopupClickListener that created it. It reads the TokenRecord at the tapped position from
 * menuItems and launches the matching action. Every tap, including one on an unknown id, then
 * dismisses the popup.
 */
package com.lorrefen.SJ_Car;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import app.common.UpdateChecker;
import app.model.TokenRecord;

/**
 * 个人中心菜单项：id "2" 关于我们，"3" 新版本检测
 */
class MenuItemSelectListener implements AdapterView.OnItemClickListener {
	final MenuPopupClickListener owner;

	MenuItemSelectListener(MenuPopupClickListener m) {
		owner = m;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		String menuId = ((TokenRecord) owner.activity.menuItems.get(position)).getId();
		if ("2".equals(menuId)) {
			owner.activity.startActivity(new Intent(owner.activity, MyGYWMActivity.class));
		} else if ("3".equals(menuId)) {
			new UpdateChecker(owner.activity, "1").check();
		}
		owner.activity.popupWindow.dismiss();
	}
}

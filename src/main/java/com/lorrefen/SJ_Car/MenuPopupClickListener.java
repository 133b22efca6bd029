/*
 * Toggles the personal-center menu popup: a tap while it shows dismisses it. Otherwise a fresh
 * view, list, adapter and PopupWindow are built from menuItems and stored on MyActivity, where
 * MenuItemSelectListener dismisses the window after a choice.
 */
package com.lorrefen.SJ_Car;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;

import adapter.MenuItemAdapter;
import app.common.ListViewUtil;

/**
 * 个人中心：右上角菜单（关于我们、新版本检测）
 */
class MenuPopupClickListener implements View.OnClickListener {
	final MyActivity activity;

	MenuPopupClickListener(MyActivity act) {
		activity = act;
	}

	@Override
	public void onClick(View v) {
		if (activity.popupWindow != null && activity.popupWindow.isShowing()) {
			activity.popupWindow.dismiss();
		} else {
			activity.rootView = activity.getLayoutInflater().inflate(
					R.layout.pop_menulist, null);
			activity.menuList = (ListView) activity.rootView
					.findViewById(R.id.menulist);
			activity.menuAdapter = new MenuItemAdapter(activity,
					activity.menuItems);
			activity.menuList.setAdapter(activity.menuAdapter);
			ListViewUtil.setListViewHeightByAdapter(activity.menuList);
			activity.menuList.setOnItemClickListener(new MenuItemSelectListener(
					this));

			activity.popupWindow = new PopupWindow(activity.rootView,
					400, ViewGroup.LayoutParams.WRAP_CONTENT);
			// Setting any background lets outside taps dismiss the window on older platform
			// versions; color 0 keeps it transparent.
			activity.popupWindow.setBackgroundDrawable(new ColorDrawable(0));
			activity.popupWindow.setAnimationStyle(R.style.PopupAnimation);
			activity.popupWindow.setTouchable(true);
			activity.popupWindow.setOutsideTouchable(true);
			activity.popupWindow.setFocusable(true);

			// The popup drops by half the gap between the top bar's bottom and the button's
			// height. For example, a bar ending at 100 px and a 60 px button give an offset of 20
			// px.
			int height = activity.topLayout.getBottom();
			int defaultHeight = activity.menuButton.getHeight();
			activity.popupWindow.showAsDropDown(activity.menuButton, 0,
					(height - defaultHeight) / 2);
		}
	}
}

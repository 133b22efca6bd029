/*
 * Toggles the city drop-down on the home page. A tap while it shows dismisses it; otherwise a
 * fresh popup is built from the activity's cityList, anchored under the locate button, and given
 * CitySelectListener for picks and PopupTouchListener for outside taps. The popup, its list and
 * its adapter are stored on the activity so those two listeners can reach them.
 */
package com.lorrefen.SJ_Car;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;

import adapter.MenuItemAdapter;
import app.common.ListViewUtil;

class CityPopupClickListener implements View.OnClickListener {
	final HomePageActivity activity;

	CityPopupClickListener(HomePageActivity act) {
		activity = act;
	}

	@Override
	public void onClick(View v) {
		if (activity.popupWindow != null && activity.popupWindow.isShowing()) {
			activity.popupWindow.dismiss();
		} else {
			activity.placeholderView = activity.getLayoutInflater().inflate(
					R.layout.pop_menulist, null);
			activity.cityListView = (ListView) activity.placeholderView
					.findViewById(R.id.menulist);
			activity.listAdapter = new MenuItemAdapter(activity,
					activity.cityList);
			activity.cityListView.setAdapter(activity.listAdapter);
			ListViewUtil.setListViewHeightByAdapter(activity.cityListView);
			activity.cityListView.setOnItemClickListener(new CitySelectListener(
					this));

			activity.popupWindow = new PopupWindow(activity.placeholderView,
					400, ViewGroup.LayoutParams.WRAP_CONTENT);
			// A background drawable is set so outside touches can dismiss the popup, and color 0
			// keeps it transparent.
			ColorDrawable dw = new ColorDrawable(0);
			activity.popupWindow.setBackgroundDrawable(dw);
			activity.popupWindow.setAnimationStyle(R.style.PopupAnimation);

			activity.popupWindow.update();
			activity.popupWindow
					.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);

			activity.popupWindow.setTouchable(true);
			activity.popupWindow.setOutsideTouchable(true);
			activity.popupWindow.setFocusable(true);

			int height = activity.topBar.getBottom();
			int defaultHeight = activity.locateButton.getHeight();
			// The drop offset is half the gap between the bar's bottom and the button's height:
			// 120 and 80 give a 20 px drop.
			activity.popupWindow.showAsDropDown(activity.locateButton, 0,
					(height - defaultHeight) / 2);

			activity.popupWindow.setTouchInterceptor(new PopupTouchListener(this));
		}
	}
}

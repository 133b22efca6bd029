/*
 * Item-click listener for the open-city list: it returns the district name of the tapped
 * AddressInfo as the area extra with RESULT_OK, then finishes the activity through AppManager.
 */
package com.lorrefen.SJ_Car;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import app.model.AddressInfo;

// 为ListView设置监听器
class CityItemListener implements AdapterView.OnItemClickListener {
	final CityHandler handler;

	CityItemListener(CityHandler cityHandler) {
		handler = cityHandler;
	}

	@SuppressWarnings("unused")
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		//把区县传回第一个Activity中
		Intent intent = new Intent();
		// position indexes activity.cities, the same list CityHandler gave to the adapter, so the
		// tapped row and the element match.
		intent.putExtra("area",((AddressInfo) handler.activity.cities.get(position)).getDistrict());
		handler.activity.setResult(Activity.RESULT_OK, intent);
		// 关闭Activity;
		AppManager.getInstance().finishActivity(handler.activity);
	}

}

/*
 * Receives the open-city list from CityListThread on the UI thread. Code 1 stores it on the
 * activity, shows it through a SpecTextAdapter and attaches CityItemListener; 404 hides the list
 * behind the error layout, and other codes are ignored.
 */
package com.lorrefen.SJ_Car;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.util.ArrayList;

import adapter.SpecTextAdapter;

class CityHandler extends Handler {
	final CityActivity activity;
	CityHandler(CityActivity cityActivity) {
		activity = cityActivity;
	}

	@Override
	public void handleMessage(Message message) {
		switch (message.what) {
		// 开通城市已加载完毕
		case 1:
			activity.cities = (ArrayList) message.obj;
			activity.adapter = new SpecTextAdapter(activity, activity.cities);
			activity.listView.setAdapter(activity.adapter);
			activity.listView.setOnItemClickListener(new CityItemListener(this));
			break;
		case 404:
			activity.errorLayout.setVisibility(View.VISIBLE);
			activity.listView.setVisibility(View.GONE);
			break;
		}
	}

}

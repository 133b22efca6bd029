/*
 * Handles a tap on the address list: it stores the position in
 * OrderDetermineActivity.secondaryFlag and refreshes the adapter. It then returns the tapped
 * PreMemberAddress as the member_address extra with RESULT_OK and closes the activity through
 * AppManager.
 */
package com.lorrefen.SJ_Car;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;


import java.io.Serializable;

class ChooseAddressItemListener implements AdapterView.OnItemClickListener {
	final ChooseAddressHandler handler;

	ChooseAddressItemListener(ChooseAddressHandler chooseAddressHandler) {
		handler = chooseAddressHandler;
	}

	@Override
	@SuppressWarnings("unused")
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		OrderDetermineActivity.secondaryFlag = position;
		handler.activity.adapter.notifyDataSetChanged();
		// 将被点击选项的内容返回到上一个Activity;
		Intent intent = new Intent();
		// The element is cast to Serializable for putExtra, so PreMemberAddress must implement it
		// or the cast throws ClassCastException.
		intent.putExtra("member_address",
				(Serializable) handler.activity.addresses.get(position));
		handler.activity.setResult(Activity.RESULT_OK, intent);
		// 关闭Activity;
		AppManager.getInstance().finishActivity(handler.activity);
	}

}

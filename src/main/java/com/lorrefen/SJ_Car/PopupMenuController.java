/*
 * Opens ShareDialog on click and forwards the user's choice to MyActivity.shareApp: onWeChatShare
 * passes 0 and onMomentsShare passes 1.
 */
package com.lorrefen.SJ_Car;

import android.view.View;

import com.lorrefen.SJ_Car.dialog.ShareDialog;

/**
 * 个人中心：分享，选择微信好友或朋友圈
 */
class PopupMenuController implements View.OnClickListener {

	final MyActivity activity;

	PopupMenuController(MyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		new ShareDialog(activity, new ShareDialog.ShareListener() {

			@Override
			public void onWeChatShare() {
				activity.shareApp(0);
			}

			@Override
			public void onMomentsShare() {
				activity.shareApp(1);
			}
		}).show();
	}

}

/*
 * Moves the banner pager to the owner's currentPage when message 1 arrives, so page changes
 * requested from the timer thread happen on this handler's looper thread.
 */
package com.lorrefen.SJ_Car;

import android.os.Handler;
import android.os.Message;

class BannerAdvanceHandler extends Handler {
	final HomePageHandler owner;

	BannerAdvanceHandler(HomePageHandler m) {
		owner = m;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			owner.activity.bannerPager.setCurrentItem(owner.currentPage);
			break;
		}
	}
}

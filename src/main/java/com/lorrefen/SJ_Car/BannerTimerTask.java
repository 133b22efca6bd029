/*
 * Timer job that advances the shared banner page index and asks the slide handler to show it.
 */
package com.lorrefen.SJ_Car;

import android.os.Message;

import java.util.TimerTask;

class BannerTimerTask extends TimerTask {
	final HomePageHandler owner;

	BannerTimerTask(HomePageHandler m) {
		owner = m;
	}

	@Override
	public void run() {
		// With 3 slides, page 2 wraps to 0; bannerImages must be non-empty, since zero slides
		// makes the modulo divide by zero.
		owner.currentPage = (owner.currentPage + 1) % owner.bannerImages.size();
		Message msg = owner.slideHandler.obtainMessage();
		msg.what = 1;
		owner.slideHandler.sendMessage(msg);
	}
}

// Stand-in for the AMap location SDK (com.amap.api.location): the location client. startLocation
// posts one fix (AMapLocation.deviceFix) to the main looper; nothing is delivered after
// stopLocation or onDestroy.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {

	private final Handler handler = new Handler(Looper.getMainLooper());
	private AMapLocationListener listener;

	private final Runnable delivery = new Runnable() {
		@Override
		public void run() {
			if (listener != null) {
				listener.onLocationChanged(AMapLocation.deviceFix());
			}
		}
	};

	public AMapLocationClient(Context context) {
	}

	public void setLocationOption(AMapLocationClientOption option) {
	}

	public void setLocationListener(AMapLocationListener listener) {
		this.listener = listener;
	}

	public void startLocation() {
		handler.removeCallbacks(delivery);
		handler.post(delivery);
	}

	public void stopLocation() {
		handler.removeCallbacks(delivery);
	}

	public void onDestroy() {
		handler.removeCallbacks(delivery);
		listener = null;
	}
}

// Stand-in for the old AMap location SDK (com.amap.api.location.LocationManagerProxy).
// requestLocationUpdates posts one fix (AMapLocation.deviceFix) to the main looper;
// removeUpdates and destory cancel it and may be called again.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

public class LocationManagerProxy {

	private static LocationManagerProxy instance;

	private final Handler handler = new Handler(Looper.getMainLooper());

	private LocationManagerProxy() {
	}

	public static synchronized LocationManagerProxy getInstance(Context context) {
		if (instance == null) {
			instance = new LocationManagerProxy();
		}
		return instance;
	}

	public void requestLocationUpdates(String provider, long minTime, float minDistance,
			final AMapLocationListener listener) {
		handler.removeCallbacksAndMessages(listener);
		handler.postAtTime(new Runnable() {
			@Override
			public void run() {
				listener.onLocationChanged(AMapLocation.deviceFix());
			}
		}, listener, SystemClock.uptimeMillis());
	}

	public void removeUpdates(AMapLocationListener listener) {
		handler.removeCallbacksAndMessages(listener);
	}

	public void destory() {
		handler.removeCallbacksAndMessages(null);
		synchronized (LocationManagerProxy.class) {
			if (instance == this) {
				instance = null;
			}
		}
	}
}

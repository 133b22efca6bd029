// Stand-in for the AMap location SDK (com.amap.api.location): the listener that both the
// AMapLocationClient form and the old LocationManagerProxy form call with their fix.
package com.amap.api.location;

import android.location.Location;
import android.location.LocationListener;

public interface AMapLocationListener extends LocationListener {

	void onLocationChanged(AMapLocation location);

	@Override
	default void onLocationChanged(Location location) {
	}
}

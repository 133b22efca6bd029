// Stand-in for the AMap 3D map SDK (com.amap.api.maps.model.BitmapDescriptorFactory): marker
// icons; the stand-in map draws none, so the icons carry no image.
package com.amap.api.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptorFactory {

	public static final float HUE_BLUE = 240.0f;

	public static BitmapDescriptor fromBitmap(Bitmap image) {
		return new BitmapDescriptor();
	}

	public static BitmapDescriptor defaultMarker(float hue) {
		return new BitmapDescriptor();
	}
}

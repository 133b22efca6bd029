// Stand-in for the AMap 3D map SDK (com.amap.api.maps.model.MarkerOptions): the marker builder.
// The stand-in map draws nothing, so only the position and title are kept.
package com.amap.api.maps.model;

public final class MarkerOptions {

	LatLng position;
	String title;

	public MarkerOptions position(LatLng position) {
		this.position = position;
		return this;
	}

	public MarkerOptions title(String title) {
		this.title = title;
		return this;
	}

	public MarkerOptions perspective(boolean perspective) {
		return this;
	}

	public MarkerOptions draggable(boolean draggable) {
		return this;
	}

	public MarkerOptions icon(BitmapDescriptor icon) {
		return this;
	}

	public MarkerOptions setFlat(boolean flat) {
		return this;
	}

	public MarkerOptions anchor(float u, float v) {
		return this;
	}
}

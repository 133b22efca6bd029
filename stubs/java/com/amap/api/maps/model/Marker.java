// Stand-in for the AMap 3D map SDK (com.amap.api.maps.model.Marker): a marker on the map.
package com.amap.api.maps.model;

public final class Marker {

	private final LatLng position;
	private final String title;

	public Marker(MarkerOptions options) {
		this.position = options.position;
		this.title = options.title;
	}

	public LatLng getPosition() {
		return position;
	}

	public String getTitle() {
		return title;
	}
}

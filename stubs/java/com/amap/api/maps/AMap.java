// Stand-in for the AMap 3D map SDK (com.amap.api.maps.AMap): records the markers added to the map
// and gives them back through getMapScreenMarkers().
package com.amap.api.maps;

import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class AMap {

	private final List<Marker> markers = new ArrayList<Marker>();

	AMap() {
	}

	public Marker addMarker(MarkerOptions options) {
		Marker marker = new Marker(options);
		markers.add(marker);
		return marker;
	}

	public ArrayList<Marker> addMarkers(List<MarkerOptions> options, boolean moveToCenter) {
		ArrayList<Marker> added = new ArrayList<Marker>();
		for (MarkerOptions option : options) {
			added.add(addMarker(option));
		}
		return added;
	}

	public List<Marker> getMapScreenMarkers() {
		return new ArrayList<Marker>(markers);
	}
}

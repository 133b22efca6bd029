// Stand-in for the AMap search SDK (com.amap.api.services.geocoder.GeocodeQuery): an address to
// look up and the city to look it up in. The stand-in geocoder goes by the names in the address
// alone, so the city is not kept.
package com.amap.api.services.geocoder;

public class GeocodeQuery {

	final String locationName;

	public GeocodeQuery(String locationName, String city) {
		this.locationName = locationName;
	}
}

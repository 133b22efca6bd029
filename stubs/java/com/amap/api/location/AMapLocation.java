// Stand-in for the AMap location SDK (com.amap.api.location): a fix with its province and city.
// The device fix comes from the System properties amap.lat, amap.lng, amap.province and amap.city,
// with a default in Shanghai. The stand-in device always has a fix, so its error code is 0.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {

	private final String province;
	private final String city;

	private AMapLocation(double latitude, double longitude, String province, String city) {
		super("lbs");
		setLatitude(latitude);
		setLongitude(longitude);
		this.province = province;
		this.city = city;
	}

	/** The one fix the device delivers, read from the settings when it is delivered. */
	static AMapLocation deviceFix() {
		return new AMapLocation(Double.parseDouble(System.getProperty("amap.lat", "31.2304")),
				Double.parseDouble(System.getProperty("amap.lng", "121.4737")),
				System.getProperty("amap.province", "上海市"), System.getProperty("amap.city", "上海市"));
	}

	public String getProvince() {
		return province;
	}

	public String getCity() {
		return city;
	}

	public int getErrorCode() {
		return 0;
	}
}

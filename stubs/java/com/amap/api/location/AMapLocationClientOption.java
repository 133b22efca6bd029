// Stand-in for the AMap location SDK (com.amap.api.location): the client's options. The stand-in
// device delivers one fix whatever the mode and interval, so they are accepted and not used.
package com.amap.api.location;

public class AMapLocationClientOption {

	public enum AMapLocationMode {
		Hight_Accuracy
	}

	public AMapLocationClientOption setLocationMode(AMapLocationMode mode) {
		return this;
	}

	public AMapLocationClientOption setInterval(long interval) {
		return this;
	}
}

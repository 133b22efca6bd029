// Stand-in for the AMap search SDK (com.amap.api.services.geocoder.GeocodeSearch), the geocoding
// server. An address resolves to the centre point of the most specific district or city name it
// contains (the one found furthest into it), from the table places.properties beside this class;
// with no name in the table the list is empty. The asynchronous form posts its result to the main
// looper with rCode 0, the code that the callers (HzmdMdActivity) take for success.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

public class GeocodeSearch {

	public interface OnGeocodeSearchListener {
		void onGeocodeSearched(GeocodeResult result, int rCode);

		void onRegeocodeSearched(RegeocodeResult result, int rCode);
	}

	private static Properties places;

	private final Handler handler = new Handler(Looper.getMainLooper());
	private OnGeocodeSearchListener listener;

	public GeocodeSearch(Context context) {
	}

	public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
		this.listener = listener;
	}

	public List<GeocodeAddress> getFromLocationName(GeocodeQuery query) {
		List<GeocodeAddress> addresses = new ArrayList<GeocodeAddress>();
		String address = query.locationName;
		if (address == null) {
			return addresses;
		}
		Properties table = places();
		String best = null;
		int bestIndex = -1;
		for (String name : table.stringPropertyNames()) {
			int index = address.lastIndexOf(name);
			if (index > bestIndex || (index >= 0 && index == bestIndex && name.length() > best.length())) {
				best = name;
				bestIndex = index;
			}
		}
		if (best != null) {
			String[] point = table.getProperty(best).split(",");
			addresses.add(new GeocodeAddress(new LatLonPoint(Double.parseDouble(point[0].trim()),
					Double.parseDouble(point[1].trim()))));
		}
		return addresses;
	}

	public void getFromLocationNameAsyn(GeocodeQuery query) {
		final GeocodeResult result = new GeocodeResult(getFromLocationName(query));
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onGeocodeSearched(result, 0);
				}
			}
		});
	}

	private static synchronized Properties places() {
		if (places == null) {
			InputStream in = GeocodeSearch.class.getResourceAsStream("places.properties");
			if (in == null) {
				throw new IllegalStateException("places.properties is not on the class path");
			}
			Properties table = new Properties();
			try {
				try {
					table.load(new InputStreamReader(in, "UTF-8"));
				} finally {
					in.close();
				}
			} catch (IOException e) {
				throw new IllegalStateException(e);
			}
			places = table;
		}
		return places;
	}
}

/*
 * Geocodes an address passed in the "dz" intent extra, searching within the city 上海市, and places a
 * marker at the first match on an AMap map. onCreate prepares the MapView and map and then starts
 * an asynchronous geocode query. onGeocodeSearched stores the result's coordinates in the latitude
 * and longitude fields and then calls addMarker, which reads them back from those fields. The
 * activity forwards each of its lifecycle calls to the MapView, which the map SDK needs to run and
 * save its state. The back key and the back button both close the screen through AppManager.
 */
package com.lorrefen.SJ_Car;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.LinearLayout;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;

import com.lorrefen.SJ_Car.AppManager;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * 地图
 * </p>
 */
public class MapActivity extends Activity implements GeocodeSearch.OnGeocodeSearchListener {

	private MapView mapView;
	private AMap aMap;
	private MarkerOptions markerOptions;
	private LinearLayout backButton;

	private GeocodeSearch geocodeSearch;
	private double latitude;
	private double longitude;
	private String address;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_baidu_map);
		AppManager.getInstance().addActivity(this);
		AppManager.getInstance().addActivity(this);
		
		mapView = (MapView) findViewById(R.id.map);
		// The MapView must receive onCreate, with the saved state, before initMap asks it for the
		// map.
		mapView.onCreate(savedInstanceState);

		// If the extra is missing, address is null and is passed to the query unchanged.
		address = getIntent().getStringExtra("dz");
		
		initMap();

		geocodeSearch = new GeocodeSearch(this);
		geocodeSearch.setOnGeocodeSearchListener(this);

		// The city argument limits matching to that city, so an address typed without a city still
		// resolves there.
		GeocodeQuery query = new GeocodeQuery(address, "上海市");// 第一个参数表示地址，第二个参数表示查询城市
		geocodeSearch.getFromLocationNameAsyn(query);// 异步查询
	}

	@Override
	public void onGeocodeSearched(GeocodeResult result, int rCode) {
		// A null result, a null list or an empty list all return without drawing anything. rCode
		// is not checked, so only the list decides.
		if (result == null || result.getGeocodeAddressList() == null
				|| result.getGeocodeAddressList().isEmpty()) {
			return; // 地址无法解析时不添加标注
		}
		// When several candidates match, only the first one is used.
		GeocodeAddress gAddress = result.getGeocodeAddressList().get(0);

		LatLonPoint latLonPoint = gAddress.getLatLonPoint();

		// The fields must be set before addMarker, because addMarker reads the position from them
		// instead of taking parameters.
		latitude = latLonPoint.getLatitude();
		longitude = latLonPoint.getLongitude();
		
		addMarker();
	}

	@Override
	public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
	}
	
	private void addMarker () {
		markerOptions = new MarkerOptions();
		markerOptions.position(new LatLng(latitude, longitude));
		markerOptions.title(address);
		markerOptions.perspective(true);
		markerOptions.draggable(true);  
		markerOptions.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.location)));

		markerOptions.setFlat(true);//设置marker平贴地图效果
		List<MarkerOptions> markerOptionlst = new ArrayList<MarkerOptions>();
        markerOptionlst.add(markerOptions);
        // The true flag asks the map to move the view to the markers just added.
        aMap.addMarkers(markerOptionlst, true);
	}

	/**
	 * 初始化地图
	 */
	private void initMap() {
		backButton = (LinearLayout) findViewById(R.id.map_back);
		backButton.setOnClickListener(new MapBackClickListener(this));
		// The null check keeps the existing map object if initMap runs again.
		if (aMap == null) {
			aMap = mapView.getMap();
		}

	}


	@Override
	protected void onResume() {
		super.onResume();
		mapView.onResume();

	}

	@Override
	protected void onPause() {
		super.onPause();
		mapView.onPause();

	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The map's state goes into the same bundle that onCreate later hands back to
		// mapView.onCreate.
		mapView.onSaveInstanceState(outState);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mapView.onDestroy();
	}

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
	    if (keyCode == KeyEvent.KEYCODE_BACK) {
			AppManager.getInstance().finishActivity(this);
	        return false;
	    }
	    return super.onKeyDown(keyCode, event);
	}

}

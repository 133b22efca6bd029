/*
 * Finds the device position with the AMap location client, then loads stores for display with
 * distance and rating sorting. onCreate hides the content layout, shows a loading dialog and
 * starts location. The first error-free fix stores longitude and latitude, stops the client and
 * starts StoresLoadThread. The two sort buttons reorder the stores list in place and refresh its
 * adapter. onDestroy stops and releases the location client.
 */
package com.lorrefen.SJ_Car;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationClientOption.AMapLocationMode;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.lorrefen.SJ_Car.dialog.LoadingDialogManager;

import adapter.StoreListAdapter;
import app.common.AppUtils;
import app.init.CrashHandler;
import app.init.HttpClientHelper;
import app.model.StoreInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

public class StoresActivity extends Activity implements OnClickListener,
		AMapLocationListener {

	private static final String TAG = StoresActivity.class.getSimpleName();

	
	/**
	 * These stay 0.0 until the first successful fix arrives.
	 */
	double longitude;//经度
	double latitude;//纬度


	private LinearLayout backLayout;
	LinearLayout ratingLayout;
	private ImageView ratingIcon;
	LinearLayout distanceLayout;
	private ImageView distanceIcon;
 
	ListView listView;
	LinearLayout contentLayout;
	LinearLayout emptyLayout;
	LinearLayout errorLayout;

	HttpClientHelper helper;
	ArrayList<StoreInfo> stores;
	StoreListAdapter adapter;
	GeocodeSearch geocoder;

	//声明AMapLocationClient类对象
    private AMapLocationClient locationClient = null;
    //声明AMapLocationClientOption对象
    private AMapLocationClientOption locationOption = null;
	
	Handler handler = new StoresMessageHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_stores);
		AppManager.getInstance().addActivity(this);
		CrashHandler.getInstance().init(this);

		helper = new HttpClientHelper();
		bindViews();
		// INVISIBLE, unlike GONE, keeps the content's space in the layout while it is hidden.
		contentLayout.setVisibility(View.INVISIBLE);
		geocoder = new GeocodeSearch(this);
		// One loading dialog covers both the wait for a location fix and the store request that
		// follows it.
		LoadingDialogManager.getInstance().showLoading(StoresActivity.this);
		startLocation();
	}

	private void bindViews() {
		backLayout = (LinearLayout) findViewById(R.id.stores_back);
		ratingLayout = (LinearLayout) findViewById(R.id.ll_stores_pj);
		ratingIcon = (ImageView) findViewById(R.id.iv_stores_pf);
		distanceLayout = (LinearLayout) findViewById(R.id.ll_stores_juli);
		distanceIcon = (ImageView) findViewById(R.id.iv_stores_juli);

		listView = (ListView) findViewById(R.id.stores_listview);
		contentLayout = (LinearLayout) findViewById(R.id.stores_1);
		emptyLayout = (LinearLayout) findViewById(R.id.stores_2);
		errorLayout = (LinearLayout) findViewById(R.id.stores_404);

		backLayout.setOnClickListener(this);
		distanceLayout.setOnClickListener(this);
		ratingLayout.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.stores_back:
			exit();
			break;
		case R.id.ll_stores_juli:
			distanceIcon.setBackgroundResource(R.drawable.around);
			ratingIcon.setBackgroundResource(R.drawable.evaluate1);
			// The list is sorted in place and handed back to the adapter, so stores and adapter
			// must already hold the loaded list or this throws NullPointerException.
			Collections.sort(stores, new StoresDistanceComparator());
			adapter.setItems(stores);
			adapter.notifyDataSetChanged();
			break;
		case R.id.ll_stores_pj:
			ratingIcon.setBackgroundResource(R.drawable.around);
			distanceIcon.setBackgroundResource(R.drawable.evaluate1);
			Collections.sort(stores, new StoresRatingComparator());
			adapter.setItems(stores);
			adapter.notifyDataSetChanged();
			break;
		default:
			break;
		}
	}


	private void requestStores() {
		Map params = new HashMap();
		// The request parameters hold a single entry, cid, fixed at "18".
		params.put("cid", "18");
		StoresLoadThread t = new StoresLoadThread(this, params);
		// The request runs on its own thread, so onLocationChanged returns without waiting on the
		// network.
		t.start();
	}
	
    private void startLocation() {
        //初始化定位
        locationClient = new AMapLocationClient(getApplicationContext());
        //设置定位参数
        locationOption = new AMapLocationClientOption();
        locationOption.setLocationMode(AMapLocationMode.Hight_Accuracy);
        // Asks for a fix every 1000 ms, but onLocationChanged stops the client after the first
        // successful fix.
        locationOption.setInterval(1000);
        // The listener is set before startLocation so that the first callback has a receiver.
        locationClient.setLocationListener(this);
        locationClient.setLocationOption(locationOption);
        locationClient.startLocation();
    }
    
    @Override
	public void onLocationChanged(AMapLocation location) {
		// A null or failed fix is ignored, and the client keeps polling so a later callback can still
		// trigger the request.
		if (location != null && location.getErrorCode() == 0) {
			  longitude = location.getLongitude();
			  latitude = location.getLatitude();
			  // With the client stopped here, a later fix cannot start a second request unless
			  // location is started again.
			  locationClient.stopLocation();
			  Log.i(TAG + "-定位到的经度~纬度", latitude + "~" + longitude);
			  requestStores();
		 }
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The client is guarded and then nulled so that a released client is never touched twice.
		if(locationClient != null){
            locationClient.stopLocation();
            locationClient.onDestroy();
            locationClient = null;
            locationOption = null;
        }
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is passed to exit and false is returned without calling super, so the default back
		// handling does not run.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			exit();
		} else {
			return super.onKeyDown(keyCode, event);
		}
		return false;
	}

	private void exit() {
		AppManager.getInstance().finishActivity(this);
	}

	class StoresDistanceComparator implements Comparator {
		@Override
		public int compare(Object obj1, Object obj2) {
			StoreInfo s1 = (StoreInfo) obj1;
			StoreInfo s2 = (StoreInfo) obj2;
			// Sorts ascending by distance with Double.compare, so 800 comes before 1200.
			return Double.compare(s1.getDistance(), s2.getDistance());
		}
	}

	class StoresRatingComparator implements Comparator {
		@Override
		public int compare(Object obj1, Object obj2) {
			StoreInfo s1 = (StoreInfo) obj1;
			StoreInfo s2 = (StoreInfo) obj2;
			// A score whose scaled string Double.valueOf cannot parse throws NumberFormatException
			// out of the sort.
			double d1 = Double.valueOf(
					AppUtils.toScaledDecimal(s1.getTotalScore()).toString())
					.doubleValue();
			double d2 = Double.valueOf(
					AppUtils.toScaledDecimal(s2.getTotalScore()).toString())
					.doubleValue();
			// The arguments are swapped for descending order, so 4.8 is placed before 4.5, and
			// equal scores give 0 and keep their order.
			return Double.compare(d2, d1);
		}
	}
}

/*
 * A nearby-shops screen that starts a LoadShopsThread on creation and, when the locate icon is
 * used, requests an AMap location. The first fix with error code 0 is saved in the "dw"
 * preferences, which HzmdLbActivity reads later. A runnable posted for 12 seconds later reports
 * failure if no fix has arrived. Location updates are stopped on success, on that failure and in
 * onPause.
 */
package com.lorrefen.SJ_Car;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.lorrefen.SJ_Car.dialog.LoadingDialogManager;

import adapter.HotelListAdapter;
import app.init.HttpClientHelper;
import app.common.AppUtils;

import java.util.ArrayList;

/**
 * 获取地理位置信息，列举附近门店列表
 */
public class HZMDActivity extends Activity implements AMapLocationListener,
		Runnable {
	String shopType;
	private LinearLayout backLayout;
	private LocationManagerProxy locationProxy = null;
	HttpClientHelper client;
	GridView shopGrid;
	ArrayList shopList;
	HotelListAdapter shopAdapter;
	ImageView locateIcon;
	private AMapLocation location;
	LinearLayout contentLayout, errorLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hzmd);
		AppManager.getInstance().addActivity(this);
		AppManager.getInstance().addActivity(this);
		Intent intent = getIntent();
		// The "bj" extra is kept as shopType, and is null when the caller did not set it.
		shopType = intent.getStringExtra("bj");
		initViews();
		// 启动数据加载线程
		loadShops();
	}

	/**
	 * Field initializers run before onCreate, so the handler exists before the loader thread
	 * starts, even though it is declared lower down.
	 */
	Handler handler = new LocationHandler(this);

	/**
	 * 开始定位
	 */
	final void startLocation() {
		LoadingDialogManager.getInstance().showLocating(HZMDActivity.this);
		// 初始化定位
		locationProxy = LocationManagerProxy.getInstance(this);
		// 创建Handler对象

		Handler mHandler = new Handler();
		// 每2秒请求一次定位，12秒后检查是否定位成功
		locationProxy.requestLocationUpdates("lbs", 2000, 10, this);
		// Posts this activity's run method; it checks the location field 12 seconds later, whether
		// or not updates are still running.
		mHandler.postDelayed(this, 12000);

	}

	/** 加载门店列表 */
	private void loadShops() {
		client = new HttpClientHelper();
		LoadShopsThread shopThread = new LoadShopsThread(this);
		shopThread.start();

	}

	/**
	 * 初始化视图
	 */
	private void initViews() {
		contentLayout = (LinearLayout) findViewById(R.id.hzmd_loading1);
		errorLayout = (LinearLayout) findViewById(R.id.hzmd_loading2);
		locateIcon = (ImageView) findViewById(R.id.iv_hzmd_location);
		locateIcon.setOnClickListener(new LocateClickListener(this));
		shopGrid = (GridView) findViewById(R.id.gv_hzmd);
		backLayout = (LinearLayout) findViewById(R.id.ll_hzmd_back);
		backLayout.setOnClickListener(new HzmdBackClickListener(this));

	}

	// 手机返回键处理
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			// Back opens MainActivity but does not finish this screen, and it returns false.
			Intent intent = new Intent(this, MainActivity.class);
			startActivity(intent);
		} else {
			flag = super.onKeyDown(keyCode, event);
		}

		return flag;
	}

	/**
	 * The four location-manager callbacks are empty; only the AMapLocation overload below does any
	 * work.
	 */
	@Override
	public void onLocationChanged(Location location) {

	}

	@Override
	public void onProviderDisabled(String provider) {

	}

	@Override
	public void onProviderEnabled(String provider) {

	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {

	}

	/**
	 * 延时检查定位成功与否，执行这段代码
	 */
	@Override
	public void run() {

		// location is never set back to null, so once any fix has succeeded, later timeouts report
		// nothing.
		if (location == null) // 获取GPS失败，提醒用户启用网络连接
		{
			LoadingDialogManager.getInstance().dismissLoading();
			AppUtils.showToast(this, "定位失败！请您检查网络连接或移动到旷阔地带");
			stopLocation();
		}

	}

	/**
	 * The first successful fix closes the dialog, saves the coordinates and stops updates.
	 */
	@Override
	public void onLocationChanged(AMapLocation location) {
		// 获取定位的信息
		if (location != null && location.getErrorCode() == 0) {
			// An error code of 0 marks a successful fix; any other code is ignored, and the
			// 12-second check still handles the failure.
			this.location = location;
			Double geoLat = location.getLatitude();
			Double geoLng = location.getLongitude();
			LoadingDialogManager.getInstance().dismissLoading();
			AppUtils.showToast(this, "定位成功！");
			SharedPreferences sharedPref = this.getSharedPreferences(
					"dw", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = sharedPref.edit();
			// The coordinates are stored as strings through concatenation (for example 30.5
			// becomes "30.5"), which HzmdLbActivity parses with Double.valueOf.
			editor.putString("Latitude", geoLat + "");
			editor.putString("Longitude", geoLng + "");
			editor.commit();
			stopLocation();
		}
	}

	@Override
	protected void onPause() {
		// Stops updates whenever the screen leaves the foreground, so the listener does not keep
		// running in the background.
		super.onPause();

		// 停止定位
		stopLocation();

	}

	/** 停止定位 */
	private void stopLocation() {
		// The null check plus the reset below let stopLocation run several times, from run, from
		// the fix callback and from onPause, without error.
		if (locationProxy != null) {
			locationProxy.removeUpdates(this);
			locationProxy.destory();
		}
		locationProxy = null;
	}

}

/*
 * Splash screen. It starts a high-accuracy location request, clears cached city and paging data,
 * sets "i" to 1 in the "gg" preferences, and runs StartupRunnable after one second. The first
 * successful location fix writes province and city into "homedw" and stops updates. onDestroy
 * stops and releases the location client.
 */
package com.lorrefen.SJ_Car;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationClientOption.AMapLocationMode;
import com.amap.api.location.AMapLocationListener;
import app.init.HttpClientHelper;
import com.lorrefen.SJ_Car.AppManager;
import com.lorrefen.SJ_Car.PrefsStore;

import java.util.HashMap;
import java.util.Map;

public class GreetActivity extends Activity implements AMapLocationListener {

	HttpClientHelper helper;
	SharedPreferences pdPrefs;
	SharedPreferences homePrefs;
	private AMapLocationClient locationClient = null;
	private AMapLocationClientOption locationOption = null;
	
	SharedPreferences.Editor prefsEditor;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features are requested before setContentView, which requestWindowFeature
		// requires.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_greet);
	
		AppManager.getInstance().addActivity(this);
		AppManager.getInstance().addActivity(this);
		
		startLocation();
		
		helper = new HttpClientHelper();
		pdPrefs = this.getSharedPreferences("pd", Context.MODE_PRIVATE);
		this.resetCacheData();
		this.homePrefs = this.getSharedPreferences("homedw", Context.MODE_PRIVATE);
		
		SharedPreferences prefs = this.getSharedPreferences("gg", Context.MODE_PRIVATE);
		Editor editor = prefs.edit();
		editor.putInt("i", 1);
		editor.commit();
		
		// The Handler is created on the main thread, so StartupRunnable runs there 1000 ms later,
		// whether or not a fix has arrived.
		new Handler().postDelayed(new StartupRunnable(this), 1000);
	}

	//清除缓存中的城市和分页数据
	private void resetCacheData(){
		SharedPreferences prefs = this.getSharedPreferences("homedw", Context.MODE_PRIVATE);
		Editor editor = prefs.edit();
		// These keys are set to empty strings rather than removed, so readers get "" instead of
		// their own default.
		editor.putString("city", "");
		editor.putString("province", "");
		editor.putString("xzcity", "");
		editor.commit();
		
		SharedPreferences pageSharedPrefs = this.getSharedPreferences("page", Context.MODE_PRIVATE);
		// The whole "page" preferences file is emptied.
		pageSharedPrefs.edit().clear().commit();
	}
	
	private void startLocation() {
		locationClient = new AMapLocationClient(this.getApplicationContext());
		locationOption = new AMapLocationClientOption();
		// 设置定位模式为高精度模式
		locationOption.setLocationMode(AMapLocationMode.Hight_Accuracy);
		// 设置定位时间间隔
		locationOption.setInterval(1000);
		
		// 设置定位监听
		locationClient.setLocationListener(this);
		// 设置定位参数
		locationClient.setLocationOption(locationOption);
		// 开始定位
		locationClient.startLocation();
	}
	@Override
	public void onLocationChanged(AMapLocation location) {
		// Only error code 0 is handled. Other fixes are ignored, and updates keep coming every
		// 1000 ms.
		if (null != location && location.getErrorCode() == 0) {
			String province = location.getProvince();
			String city = location.getCity();
			
			try {
				// Drops everything from the last '市' onward. If the character is absent,
				// lastIndexOf gives -1 and substring throws; the catch then leaves city unchanged.
				// A null city is also caught and stored as null.
				int pos = city.lastIndexOf('市');
				city = city.substring(0, pos);
			} catch (Exception e) {
			}
			Map map=new HashMap();
			map.put("province", province);
			map.put("city", city);
			// Only province and city are written; "xzcity" keeps the empty value set in
			// resetCacheData.
			PrefsStore.getInstance().save(this.getSharedPreferences("homedw", Context.MODE_PRIVATE), map);
			// Updates stop after the first successful fix. Otherwise the 1000 ms interval would
			// rewrite "homedw" every second.
			locationClient.stopLocation();//停止定位
		 }
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// 销毁定位
		if (locationClient != null) {
			locationClient.stopLocation();
			locationClient.onDestroy();
			locationClient = null;
			locationOption = null;
		}
	}

}

/*
 * Shows a list of cities. onCreate registers the activity, finds the error layout and the list,
 * then shows the loading dialog and starts CityListThread with the saved city id. CityHandler is
 * given this activity.
 */
package com.lorrefen.SJ_Car;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.lorrefen.SJ_Car.dialog.LoadingDialogManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import adapter.SpecTextAdapter;
import app.init.CrashHandler;
import app.init.HttpClientHelper;

/**
 * 城市选择的Activity
 * 
 */
public class CityActivity extends Activity {

	HttpClientHelper helper;
	ListView listView; // 列出城市
	LinearLayout errorLayout;
	SpecTextAdapter adapter;
	ArrayList cities;

	Handler handler = new CityHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature comes after super.onCreate here but still before setContentView,
		// which is the order Android requires.
		requestWindowFeature(Window.FEATURE_NO_TITLE); // 去掉标题栏
		setContentView(R.layout.activity_city);
		AppManager.getInstance().addActivity(this);
		CrashHandler.getInstance().init(this);
		initViews();
		loadCities();
	}

	private void loadCities() {
		LoadingDialogManager.getInstance().showLoading(this);
		helper = new HttpClientHelper();
		Map params = new HashMap();
		SharedPreferences prefs = getSharedPreferences("homedw",
				Activity.MODE_PRIVATE);
		Map valueMap = PrefsStore.getInstance().readMap(prefs);
		// Reads xzcity_id from homedw through PrefsStore, and no fallback id is supplied here.
		params.put("city_id", (String) valueMap.get("xzcity_id"));
		CityListThread thread = new CityListThread(this, params);
		thread.start();
	}

	private void initViews() {
		errorLayout = (LinearLayout) findViewById(R.id.city_loading2);
		listView = (ListView) findViewById(R.id.city_listView);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back removes this screen through AppManager and does not call super.onKeyDown.
			AppManager.getInstance().finishActivity(this);
			return false;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
}

/*
 * Shows a list screen whose data comes from a MealLoadThread started in onCreate after a loading
 * dialog is shown, with a BeautyListHandler bound to this activity. onCreate must call initViews
 * before requestData, because requestData reads the city id from the chexing preferences that
 * initViews opens. The back key opens MainActivity instead of finishing.
 */
package com.lorrefen.SJ_Car;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.lorrefen.SJ_Car.dialog.LoadingDialogManager;

import adapter.BeautyListAdapter;
import app.init.HttpClientHelper;
import com.lorrefen.SJ_Car.AppManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class SMMRActivity extends Activity {

	private static final String TAG = "SMMRActivity";
	private LinearLayout backLayout;
	ListView listView;
	BeautyListAdapter adapter;
	HttpClientHelper progressHelper;
	LinearLayout contentLayout, errorLayout;
	// 数据源
	ArrayList dataList;
	// 选定数据
	ArrayList selectedList;
	private SharedPreferences prefs;
	Map cachedParams;
	/**
	 * Created at field initialization and bound to this activity instance.
	 */
	Handler handler = new BeautyListHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before setContentView adds content.
		requestWindowFeature(Window.FEATURE_NO_TITLE); // 去除标题栏
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_smmr);
		// 添加到退出群组
		AppManager.getInstance().addActivity(this);
		// 注册程序
		AppManager.getInstance().addActivity(this);
		initViews();
		// 请求数据
		requestData();
		// 清除传递到下一级的缓存
		getSharedPreferences("smmrtijiao", MODE_PRIVATE).edit().clear().commit();
	}
	
	/**
	 * 请求美容数据
	 */
	private void requestData() {
		LoadingDialogManager.getInstance().showLoading(this);
		progressHelper = new HttpClientHelper();
		Map params = new HashMap();
		// Request parameters are a fixed cid of "15" and the saved city id, falling back to "1"
		// when xzcity_id is absent.
		params.put("cid", "15");
		params.put("city_id", prefs.getString("xzcity_id", "1"));
		new MealLoadThread(SMMRActivity.this, params).start();
	}

	private void initViews() {
		// 加载缓存
		prefs = getSharedPreferences("chexing", MODE_PRIVATE);
		// 数据源
		listView = (ListView) findViewById(R.id.smmr_listView);
		// 加载界面
		contentLayout = (LinearLayout) findViewById(R.id.smmr_loading1);
		errorLayout = (LinearLayout) findViewById(R.id.smmr_loading2);
		// 返回
		backLayout = (LinearLayout) findViewById(R.id.ll_smmr_back);
		backLayout.setOnClickListener(new MealPageClickListener(this));
	}

	/**
	 * 去主界面
	 */
	final void returnToMain() {
		// Starts MainActivity without calling finish on this activity.
		startActivity(new Intent(this, MainActivity.class));
	}

	/*
	 * 监听back键
	 * 
	 * @see android.app.Activity#onKeyDown(int, android.view.KeyEvent)
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK)) {
			returnToMain();
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}
}

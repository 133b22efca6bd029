/*
 * Shows a pull-to-refresh list screen: onCreate registers the activity with AppManager and the
 * crash handler, passes the stored username to AppUtils.sendPhone when one exists, wires the
 * views, then loads the list. Loading shows the shared loading dialog and hands CxzqLoadThread a
 * fixed cid of "16" plus the saved city id. CxzqHandler and CxzqRefreshListener are each given
 * this activity. Back, from the key or from the back bar, leaves through AppManager.
 */
package com.lorrefen.SJ_Car;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorrefen.SJ_Car.dialog.LoadingDialogManager;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import adapter.FlashSaleAdapter;
import app.common.AppUtils;
import app.init.CrashHandler;
import app.init.HttpClientHelper;
import app.model.FifteenValueRecord;

/**
 * 车行众趣的界面
 * 
 */
public class CXZQActivity extends Activity implements View.OnClickListener {

	private LinearLayout backLayout; //返回按钮
	private SharedPreferences prefs;

	HttpClientHelper helper; //网络数据连接对象
	PullToRefreshListView listView; //下拉刷新的listView
	FlashSaleAdapter adapter; //适配器
	ArrayList<FifteenValueRecord> items = new ArrayList(); //列表数据
	TextView zsTextView;
	LinearLayout contentLayout, errorLayout;

	Handler handler = new CxzqHandler(this); //Handler对象

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Must run before setContentView, because Android rejects window feature requests once
		// content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE); // 去掉标题栏
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cxzq);
		AppManager.getInstance().addActivity(this);
		CrashHandler.getInstance().init(this);
		helper = new HttpClientHelper();
		prefs = getSharedPreferences("homedw", Activity.MODE_PRIVATE);
		getSharedPreferences("grzx", Activity.MODE_PRIVATE);
		// The username is read and passed on only when the grzx store has a username key, so
		// nothing is sent when the key is absent.
		if (PrefsStore.getInstance().hasKey(getSharedPreferences("grzx", Activity.MODE_PRIVATE), "username")) {
			AppUtils.sendPhone(this, (String) PrefsStore.getInstance()
					.readMap(getSharedPreferences("grzx", Activity.MODE_PRIVATE)).get("username"));
		}
		initViews();
		loadData();
	}

	private void initViews() {
		zsTextView = (TextView) findViewById(R.id.tv_cxzq_zs);
		errorLayout = (LinearLayout) findViewById(R.id.cxzq_loading2);
		contentLayout = (LinearLayout) findViewById(R.id.cxzq_loading1);
		backLayout = (LinearLayout) findViewById(R.id.ll_cxzq_back);
		backLayout.setOnClickListener(this);
		listView = (PullToRefreshListView) findViewById(R.id.cxzq_listview);
		// PULL_FROM_START allows only the pull-down gesture at the top of the list, so pulling up
		// at the end does nothing.
		listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		listView.setOnRefreshListener(new CxzqRefreshListener(this));
	}

	final void loadData() {
		LoadingDialogManager.getInstance().showLoading(this);
		Map params = new HashMap();
		params.put("cid", "16");
		// If no city was saved under xzcity_id, city id "1" is sent.
		params.put("city_id", prefs.getString("xzcity_id", "1"));
		CxzqLoadThread thread = new CxzqLoadThread(this, params);
		thread.start();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back goes through goBack instead of super.onKeyDown, so leaving always goes through
		// AppManager.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			goBack();
			return false;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	private void goBack() {
		AppManager.getInstance().finishActivity(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_cxzq_back:

			goBack();
			break;
		default:
			break;
		}
	}
}

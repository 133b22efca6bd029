/*
 * Shows an after-sales service list for the user's chosen city. On create it builds a query with
 * cid "17" and the city id stored as "xzcity_id" in the "homedw" preferences, then starts
 * AfterSalesThread with it. A handler that wraps this activity is created with the instance. Back,
 * from either the on-screen layout or the hardware key, closes the activity through AppManager.
 */
package com.lorrefen.SJ_Car;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.lorrefen.SJ_Car.AfterSalesAdapter;
import com.lorrefen.SJ_Car.AppManager;
import app.init.HttpClientHelper;
import com.lorrefen.SJ_Car.PrefsStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 售后服务
 * 
 *
 */
public class AfterSalesActivity extends Activity implements View.OnClickListener {

    private LinearLayout backLayout;
    ListView listView;
    AfterSalesAdapter adapter;
    ArrayList list;
    // HttpHelper
 	HttpClientHelper httpHelper;
    /**
     * A handler wrapping this activity, created along with the instance.
     */
    Handler handler = new AfterSalesHandler(this);
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_after_sales);
        AppManager.getInstance().addActivity(this);
		// 注冊AppManager
		AppManager.getInstance().addActivity(this);
        httpHelper = new HttpClientHelper();
        initViews();
        loadData();
    }

	private void initViews() {
		backLayout = (LinearLayout) findViewById(R.id.as_back);
		backLayout.setOnClickListener(this);
		listView = (ListView) findViewById(R.id.as_listview);
		return;
	}
	
	/**
	 * Builds the query and starts the background load; the list view is located in initViews,
	 * which onCreate runs first.
	 */
	private void loadData(){
		// 组合get参
		Map getMap = new HashMap();
		getMap.put("cid", "17");
		PrefsStore mPrefsStore = PrefsStore.getInstance();
		SharedPreferences m_share = this.getSharedPreferences("homedw",
				Context.MODE_PRIVATE);
		Map getAllMap = mPrefsStore.readMap(m_share);
		// The city id is whatever was last saved under "xzcity_id" in the "homedw" preferences.
		getMap.put("city_id", (String)getAllMap.get("xzcity_id"));
		
		AfterSalesThread t = new AfterSalesThread(this,
				getMap);
		t.start();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.as_back:
			this.closeActivity();
			break;
		}
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Closes through AppManager and consumes the key, returning false instead of calling
		// super.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.closeActivity();
			return false;
		}

		return super.onKeyDown(keyCode, event);
	}

	final private void closeActivity() {
		AppManager.getInstance().finishActivity(this);
	}

}

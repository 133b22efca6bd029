/*
 * Shows the user's account value and a list of detail records. onCreate loads the saved user map
 * from the "grzx" preferences, binds the views and hides the content area. Each onResume requests
 * account info by the stored username, and loadDetails shows a loading dialog and then requests
 * the records by uid. Both requests run through thread classes that are handed this activity.
 */
package com.lorrefen.SJ_Car;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import adapter.RecordListAdapter;
import app.init.CrashHandler;
import app.init.HttpClientHelper;
import com.lorrefen.SJ_Car.dialog.LoadingDialogManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * ClassName:MyEActivity 
 * Function: 账户信息及明细记录
 */
public class MyEActivity extends Activity {

	private LinearLayout backLayout;
	TextView valueText;
	ListView listView;
	LinearLayout contentLayout;
	LinearLayout secondLayout;
	private Button bindButton;
	HttpClientHelper httpHelper;
	ArrayList items;
	
	RecordListAdapter adapter;
	Map userInfo;
	Handler handler = new EvalueHandler(this);	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_e);
		AppManager.getInstance().addActivity(this);
		CrashHandler.getInstance().init(this);
		
		// userInfo must hold "username" and "uid" as Strings; the casts below fail for any other
		// type.
		this.userInfo = PrefsStore.getInstance().readMap(getSharedPreferences("grzx", MODE_PRIVATE));
		this.httpHelper = new HttpClientHelper();
        initViews();
        // The account area starts invisible but keeps its space in the layout.
        contentLayout.setVisibility(View.INVISIBLE);
	}
	
	@Override
	protected void onResume() {
		// Runs on every return to the screen, so the account data is fetched again each time, not
		// only at creation.
		loadAccountInfo();
		super.onResume();
	}
	
	//账户信息
	private void loadAccountInfo(){
		Map<String,String> params = new HashMap<String,String>();
		params.put("phone", (String)userInfo.get("username"));
		new PersonInfoThread(this,params).start();
	}
	
	//明细记录
	final void loadDetails(){
		// The loading dialog is shown before the request thread starts.
		LoadingDialogManager.getInstance().showLoading(this);
		Map<String,String> params = new HashMap<String,String>();
		// A missing uid is sent as a null value.
		params.put("uid", (String)userInfo.get("uid"));
		new EvalueRecordThread(this,params).start();
	}
	
	private void initViews(){
        contentLayout = (LinearLayout) findViewById(R.id.ll_myE);
        secondLayout = (LinearLayout) findViewById(R.id.ll_myE2);
        listView = (ListView) findViewById(R.id.myE_listview);
        valueText = (TextView) findViewById(R.id.myE_value);
        bindButton = (Button) findViewById(R.id.myE_tobd);
        bindButton.setOnClickListener(new OpenBdeClickListener(this));
        backLayout = (LinearLayout) findViewById(R.id.ll_mye_back);
        backLayout.setOnClickListener(new EvalueBackClickListener(this));
    }
	
	@Override
	public boolean onKeyDown(final int keyCode, final KeyEvent event) {
		// Back pops this screen through AppManager and returns false instead of using default
		// handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			AppManager.getInstance().finishActivity(this);
		}else {
			return super.onKeyDown(keyCode, event);
		}
		return false;
	}
	
}

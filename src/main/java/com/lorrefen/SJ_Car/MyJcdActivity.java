/*
 * Inspection bill list. onCreate reads the "grzx" preferences and binds the views. loadData then
 * shows a loading dialog and starts a CheckBillThread with the stored phone number. The list,
 * adapter and layout fields are package-private, and the Handler in handler is created with this
 * activity during construction, before the thread starts. The back key and the back layout both
 * finish the screen through AppManager.
 */
package com.lorrefen.SJ_Car;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ListView;

import adapter.CheckBillListAdapter;
import com.lorrefen.SJ_Car.AppManager;
import app.init.HttpClientHelper;
import com.lorrefen.SJ_Car.PrefsStore;
import com.lorrefen.SJ_Car.dialog.LoadingDialogManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import app.model.CarInspectionData;

public class MyJcdActivity extends Activity {

	private LinearLayout backLayout;

	private Map userInfo;

	LinearLayout jcdLayout;

	LinearLayout jcdContainer;

	ListView jcdListView;

	HttpClientHelper requestHelper;

	ArrayList<CarInspectionData> jcdList;

	CheckBillListAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_jcd);

		AppManager.getInstance().addActivity(this);
		
		AppManager.getInstance().addActivity(this);
		
		requestHelper = new HttpClientHelper();

		userInfo = PrefsStore.getInstance().readMap(this.getSharedPreferences("grzx", Context.MODE_PRIVATE));

		initViews();
		
		// Runs after initViews, so the views are bound before the request starts.
		loadData();	//开始加载数据
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			closeActivity();
			return false;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	
	private void loadData() {

		// The dialog stays up after this method returns; it is not dismissed here.
		LoadingDialogManager.getInstance().showLoading(this);

		Map<String, String> params = new HashMap<String, String>();
		// The query key is "phone", but the value is the "username" entry of the stored map.
		params.put("phone", (String) userInfo.get("username"));

		CheckBillThread loadThread = new CheckBillThread(this, params);
		loadThread.start();

	}
	
	private void initViews() {
		jcdLayout = (LinearLayout) findViewById(R.id.my_jcd1);
		jcdContainer = (LinearLayout) findViewById(R.id.my_jcd);
		backLayout = (LinearLayout) this.findViewById(R.id.ll_my_jcd_back);
		jcdListView = (ListView) findViewById(R.id.MyJcdlistview);

		backLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				closeActivity();
			}

		});

	}

	Handler handler = new CheckBillHandler(this);

	final void closeActivity() {
		AppManager.getInstance().finishActivity(MyJcdActivity.this);
	}
}

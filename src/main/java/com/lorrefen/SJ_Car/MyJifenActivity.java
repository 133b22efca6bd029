/*
 * Points screen. onCreate reads the "grzx" preferences, shows the loading dialog, and sets the
 * available points text from the stored "integral" value. It then starts an IntegralLoadThread
 * keyed by uid. The list, adapter and layout fields are package-private, and the Handler in
 * handler is a PointsHandler built around this activity. The back key and the back layout both
 * finish through AppManager.
 */
package com.lorrefen.SJ_Car;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import adapter.PointsListAdapter;
import com.lorrefen.SJ_Car.AppManager;
import app.init.HttpClientHelper;
import com.lorrefen.SJ_Car.PrefsStore;
import com.lorrefen.SJ_Car.dialog.LoadingDialogManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MyJifenActivity extends Activity {

	private LinearLayout backLayout;

	private Map userInfo;

	LinearLayout jifenLayout1;

	LinearLayout jifenLayout;

	private TextView jifenText;

	ListView jifenListView;

	HttpClientHelper requestHelper;

	ArrayList jifenList;

	PointsListAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_jifen);

		AppManager.getInstance().addActivity(this);
		
		AppManager.getInstance().addActivity(this);

		userInfo = PrefsStore.getInstance().readMap(this.getSharedPreferences("grzx", Context.MODE_PRIVATE));
		
		// Shown before initViews and the request; the dialog stays up after onCreate returns.
		LoadingDialogManager.getInstance().showLoading(this);

		initViews();

		loadJifenData();

	}

	private void loadJifenData() {

		// A new HttpClientHelper is created on every load.
		requestHelper = new HttpClientHelper();

		Map<String, String> params = new HashMap<String, String>();
		params.put("uid", (String) userInfo.get("uid"));

		IntegralLoadThread loadThread = new IntegralLoadThread(this, params);
		loadThread.start();

	}

	private void initViews() {

		jifenListView = (ListView) this.findViewById(R.id.my_jifen_listView);
		jifenText = (TextView) this.findViewById(R.id.tv_my_jifen_ky);
		// Cast to CharSequence, so the stored value must be text. A null value leaves the view
		// showing no text.
		jifenText.setText((CharSequence) userInfo.get("integral"));
		jifenLayout1 = (LinearLayout) findViewById(R.id.my_jifen1);
		jifenLayout = (LinearLayout) findViewById(R.id.my_jifen);
		backLayout = (LinearLayout) this.findViewById(R.id.ll_my_jifen_back);
		backLayout.setOnClickListener(new JifenBackListener(this));

	}

	Handler handler = new PointsHandler(this);

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			AppManager.getInstance().finishActivity(MyJifenActivity.this);
			return false;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
}

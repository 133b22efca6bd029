/*
 * Shows the series list for one brand. onCreate reads the brand id and name plus the routing
 * extras, shows a loading dialog and starts a LoadSeriesThread with a params map keyed "brandId"
 * and an empty data list. The back key reopens the brand picker with the routing extras so it can
 * still route back, then finishes this screen.
 */
package com.lorrefen.SJ_Car;

import adapter.XileiAdapter;
import com.lorrefen.SJ_Car.dialog.LoadingDialogManager;
import app.init.HttpClientHelper;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class CxzzXileiActivity extends Activity {
	ListView listView;

	public String brandId;
	public String brandName;
	public XileiAdapter xileiAdapter;
	String targetActivity;
	String fromPage;
	String annexId;
	LinearLayout errorLayout;

	Handler handler = new XileiHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);// 隐藏标题栏
		setContentView(R.layout.activity_cxzz_xilei);
		AppManager.getInstance().addActivity(this);
		AppManager.getInstance().addActivity(this);
		initViews();// 初始化子控件

		Intent it = getIntent();
		// Starts empty and is handed to the worker thread along with params.
		ArrayList<Map<String, String>> data = new ArrayList<Map<String, String>>();
		brandId = it.getStringExtra("pinpai_id");// 获取前一个界面传递过来的数据
		targetActivity = it.getStringExtra("toActivity");
		fromPage = it.getStringExtra("bj");
		annexId = it.getStringExtra("annex_id");
		brandName = it.getStringExtra("pinpai_name");
		Map<String, String> params = new HashMap<String, String>();// 要传递的参数
		// A missing "pinpai_id" extra puts null here.
		params.put("brandId", brandId);
		LoadingDialogManager.getInstance().showLoading(CxzzXileiActivity.this);
		HttpClientHelper taskHolder = new HttpClientHelper();
		Thread getSeries = new LoadSeriesThread(this, taskHolder,
				params, data);
		getSeries.start();
	}

	/** 初始化子控件 */
	private void initViews() {
		errorLayout = (LinearLayout) findViewById(R.id.xilei_loading2);
		listView = (ListView) findViewById(R.id.xilei_listView);

	}

	/** 按下硬件按钮返回 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent it = new Intent(CxzzXileiActivity.this,
					CxzzPinpaiActivity.class);
			// These three extras are all the brand screen reads, so its own back routing keeps
			// working after this round trip.
			it.putExtra("toActivity", targetActivity);
			it.putExtra("bj", fromPage);
			it.putExtra("annex_id", annexId);
			startActivity(it);
			AppManager.getInstance().finishActivity(this);// 把当前Activity从Activity管理器中移除
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

}

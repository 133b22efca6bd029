/*
 * Shows the model list for one series. onCreate reads the brand, series and routing extras, shows
 * a loading dialog and starts a LoadCarModelsThread with a params map keyed "seriesId" and an
 * empty data list. The back key reopens the series screen with the brand id and name it needs to
 * load again, plus the routing extras, then finishes this one.
 */
package com.lorrefen.SJ_Car;

import adapter.ModelListAdapter;
import com.lorrefen.SJ_Car.dialog.LoadingDialogManager;
import app.init.HttpClientHelper;
import prefs.CarInfoReader;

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

public class CxzzXinghaoActivity extends Activity {
	CarInfoReader loader;
	ListView listView;
	ModelListAdapter adapter;
	String brandId;
	String brandName;
	String seriesId;
	String seriesName;
	private String fromPage;
	private String annexId;
	String targetActivity;
	LinearLayout errorLayout;
	Handler handler = new XinghaoHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_cxzz_xinghao);
		AppManager.getInstance().addActivity(this);
		AppManager.getInstance().addActivity(this);
		initViews();
		Intent it = getIntent();
		brandId = it.getStringExtra("pinpai_id");
		brandName = it.getStringExtra("pinpai_name");
		seriesId = it.getStringExtra("xilie_id");
		seriesName = it.getStringExtra("xilie_name");
		targetActivity = it.getStringExtra("toActivity");
		fromPage = it.getStringExtra("bj");
		annexId = it.getStringExtra("annex_id");

		HttpClientHelper taskHolder = new HttpClientHelper();
		// Empty list the worker thread receives together with params.
		ArrayList<Map<String, String>> data = new ArrayList<Map<String, String>>();
		Map<String, String> params = new HashMap<String, String>();
		params.put("seriesId", seriesId);
		LoadingDialogManager.getInstance().showLoading(CxzzXinghaoActivity.this);
		Thread getModels = new LoadCarModelsThread(this, taskHolder,
				params, data);
		getModels.start();
	}

	/** 初始化子控件 */
	private void initViews() {
		errorLayout = (LinearLayout) findViewById(R.id.xinghao_loading2);
		listView = (ListView) findViewById(R.id.xinghao_listView);
	}

	/** 按下硬件按钮返回 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent it = new Intent(CxzzXinghaoActivity.this,
					CxzzXileiActivity.class);
			// The series ids are not passed back; the series screen loads again from the brand id
			// alone.
			it.putExtra("pinpai_id", brandId);
			it.putExtra("toActivity", targetActivity);
			it.putExtra("bj", fromPage);
			it.putExtra("annex_id", annexId);
			// Brand name and routing extras are kept so the series screen can go back to the brand
			// picker in turn.
			it.putExtra("pinpai_name", brandName);
			startActivity(it);
			AppManager.getInstance().finishActivity(this);// 把当前Activity从Activity管理器中移除
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

}

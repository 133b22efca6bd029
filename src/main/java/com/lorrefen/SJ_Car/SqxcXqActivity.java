/*
 * Shows a detail screen for an order already stored in the "sqxctijiao" preferences. onCreate
 * reads that map and starts two background threads keyed by its meal_id, one for the image detail
 * and one for the site items. It then fills the title from the "item" extra and the total from the
 * stored "prices". Confirm continues to either SQXCTxxxActivity or CarModelsActivity, depending on
 * MyApplication.hasCarTypeSelected. onResume clears the "txxxyhq" preferences each time the screen
 * is shown.
 */
package com.lorrefen.SJ_Car;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import adapter.TextListAdapter;
import app.init.CrashHandler;
import app.init.HttpClientHelper;
import com.lorrefen.SJ_Car.PrefsStore;
import com.lorrefen.SJ_Car.application.MyApplication;
import com.lorrefen.SJ_Car.dialog.LoadingDialogManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class SqxcXqActivity extends Activity implements OnClickListener {

	HttpClientHelper helper;
	private LinearLayout confirmButton, backButton;
	private TextView itemTitleView, totalPriceView;
	ArrayList itemList;
	ListView listView;
	LinearLayout contentPanel, errorPanel, emptyPanel;
	LinearLayout tabAButton, tabBButton;
	LinearLayout itemPanel, webPanel;
	WebView webView;
	TextListAdapter listAdapter;
	private String item;
	private Map orderData;
	Handler handler = new SqxcXqMessageHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sqxc_xq);
		AppManager.getInstance().addActivity(this);
		CrashHandler.getInstance().init(SqxcXqActivity.this);
		helper = new HttpClientHelper();
		Intent si = getIntent();
		item = si.getStringExtra("item");

		PrefsStore ps = PrefsStore.getInstance();
		// The stored map is cast below to String and CharSequence for meal_id and prices, so both
		// must be saved as strings.
		Map map = ps.readMap(this.getSharedPreferences("sqxctijiao", Context.MODE_PRIVATE));
		orderData = map;
		// loadOrderData uses contentPanel and webView, so the views must be bound first.
		initViews();
		loadOrderData();
		itemTitleView.setText(item);
		totalPriceView.setText((CharSequence) orderData.get("prices"));
	}

	@Override
	protected void onResume() {
		// Runs on every resume, not only at creation, so returning to this screen also discards
		// what is stored under "txxxyhq".
		SharedPreferences txxxSp = getSharedPreferences("txxxyhq", Context.MODE_PRIVATE);// 删除存储的数据
		Editor editor = txxxSp.edit();
		editor.clear();
		editor.commit();
		super.onResume();
	}

	private void loadDetail(String id) {
		Map params = new HashMap();
        params.put("id", id);
        params.put("cid", "11");
        // Both the id and the fixed cid "11" are passed to the thread in a single map.
        ImageDetailLoadThread dlt = new ImageDetailLoadThread(this, params);
        dlt.start();
        // JavaScript and the WebView client are configured here, after the thread has started. The
        // tab listeners are attached in this method too, so the tabs react only once loadDetail
        // has run.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new SqxcXqWebViewClient(this));
		tabAButton.setOnClickListener(new SqxcXqTabOneClickListener(this));
		tabBButton.setOnClickListener(new SqxcXqTabTwoClickListener(this));
	}
	

	private void loadOrderData() {
		// INVISIBLE hides the content while keeping its layout space.
		contentPanel.setVisibility(LinearLayout.INVISIBLE);
		LoadingDialogManager.getInstance().showLoading(this);
		HashMap params = new HashMap();
		// The same meal_id serves as project_id for the site-items thread and as id for the detail
		// thread.
		params.put("project_id", (String) orderData.get("meal_id"));
		loadDetail((String)orderData.get("meal_id"));
		SqxcXqSiteItemsThread dlt = new SqxcXqSiteItemsThread(this, params);
		dlt.start();
		
	}
	
	
	private void initViews() {
		webView =(WebView) this.findViewById(R.id.wb_sqxcxq);
		tabAButton = (LinearLayout) this.findViewById(R.id.ll_sqxcxq_a);
		tabBButton = (LinearLayout) this.findViewById(R.id.ll_sqxcxq_b);
		itemPanel = (LinearLayout) this.findViewById(R.id.ll_sqxcxq_item);
		webPanel = (LinearLayout) this.findViewById(R.id.ll_sqxcxq_wb);
		backButton = (LinearLayout) this.findViewById(R.id.ll_sqxcxq_back);
		itemTitleView = (TextView) this.findViewById(R.id.tv_sqxcxq_item);
		contentPanel = (LinearLayout) this.findViewById(R.id.sqxcxq_loading1);
		errorPanel = (LinearLayout) this.findViewById(R.id.sqxcxq_loading2);
		emptyPanel = (LinearLayout) this.findViewById(R.id.sqxcxq_loading3);
		listView = (ListView) this.findViewById(R.id.sqxcxq_listview);
		totalPriceView = (TextView) this.findViewById(R.id.tv_sqxcxq_zongjia);
		confirmButton = (LinearLayout) this.findViewById(R.id.sqxcxq_queding);
		// Only back and confirm are wired here. The tabs get their listeners in loadDetail.
		backButton.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v == backButton)
			closeActivity();
		else if (v == confirmButton) {
			// MyApplication.hasCarTypeSelected chooses the next screen. When it is false, CarModelsActivity
			// receives goActivity set to "sqxc".
			if (MyApplication.hasCarTypeSelected) {
                startActivity(new Intent(this, SQXCTxxxActivity.class));
            }
            else {
            	Intent intent = new Intent(this, CarModelsActivity.class);
            	intent.putExtra("goActivity", "sqxc");
                startActivity(intent);
            }
		}
	}

	private void closeActivity() {
		AppManager.getInstance().finishActivity(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			closeActivity();
			return false;
		} else
			return super.onKeyDown(keyCode, event);
	}

}

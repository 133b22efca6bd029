/*
 * Shows the details of a product in a WebView, titled with the product name. The id, name and type
 * arrive as intent extras; id and type go into the map handed to ByDetailsLoadThread. JavaScript
 * and UTF-8 text encoding are enabled on the WebView, and a ByDetailsWebViewClient wrapping this
 * activity is attached. Back closes the activity through AppManager.
 */
package com.lorrefen.SJ_Car;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorrefen.SJ_Car.AppManager;
import app.init.HttpClientHelper;

import java.util.HashMap;
import java.util.Map;

public class ByDetailsActivity extends Activity implements View.OnClickListener {

	private LinearLayout backLayout;
	private TextView nameView;
	WebView webView;
	// HttpHelper
	HttpClientHelper httpHelper;
	private String productId;
	private String productName;
	private String productType;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_by_details);
		AppManager.getInstance().addActivity(this);
		// 注冊AppManager
		AppManager.getInstance().addActivity(this);
		// 给httpHelper 赋值
		httpHelper = new HttpClientHelper();
		// Reads the extras before initViews, which puts productName into the title view.
		Intent i = getIntent();	
		productId = i.getStringExtra("id");
		productName = i.getStringExtra("name");
		productType = i.getStringExtra("type");
		initViews();
		loadDetails();
	}

	private void loadDetails() {
		Map getMap = new HashMap();
		getMap.put("id", productId);
		getMap.put("type", productType);
		// WebView settings are applied before the load thread starts.
		webView.getSettings().setDefaultTextEncodingName("UTF-8");//设置默认为utf-8
		webView.getSettings().setJavaScriptEnabled(true);
		ByDetailsLoadThread t = new ByDetailsLoadThread(this, getMap);
		t.start();	
		// The client is attached on the UI thread right after the thread is started.
		webView.setWebViewClient(new ByDetailsWebViewClient(this));
	}

	private void initViews() {
		webView = (WebView) findViewById(R.id.byd_wb);
		nameView = (TextView) findViewById(R.id.byd_name);
		backLayout = (LinearLayout) findViewById(R.id.byd_back);
		backLayout.setOnClickListener(this);
		nameView.setText(productName);
		return;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.byd_back:
			this.closeActivity();
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Closes through AppManager and consumes the key instead of calling super.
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

/*
 * Shows one of three service pages in a WebView, chosen by the id string extra. Ids 1, 2 and 4
 * each set a matching title and URL, while any other or missing id leaves the title unchanged and
 * loads nothing. The back layout uses WebBackClickListener, and the back key finishes the activity
 * through AppManager, so there is no in-page back navigation.
 */
package com.lorrefen.SJ_Car;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.init.CrashHandler;

/**
 * 服务流程网页界面
 */
public class WebActivity extends Activity {

	private LinearLayout backLayout;
	private WebView webView;
	private TextView titleText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_web);

		AppManager.getInstance().addActivity(this);

		CrashHandler crashHandler = CrashHandler.getInstance();
		// 注册crashHandler
		crashHandler.init(this);

		// 得到跳转到该Activity的Intent对象
		Intent intent = getIntent();
		String id = intent.getStringExtra("id");

		backLayout = (LinearLayout) findViewById(R.id.ll_fwlc1_back);
		backLayout.setOnClickListener(new WebBackClickListener(this));
		webView = (WebView) findViewById(R.id.web);
		titleText = (TextView) findViewById(R.id.tv_fwlc);
		// Comparing against the literal first lets a null id fall through every branch without an
		// exception.
		if ("1".equals(id)) {
			titleText.setText("到店汽车保养流程");
			webView.loadUrl("http://www.autoshop.example/mobile/index.php/default/service_app/1.html");
		} else if ("2".equals(id)) {
			titleText.setText("上门汽车美容流程");
			webView.loadUrl("http://www.autoshop.example/mobile/index.php/default/service_app/2.html");
		} else if ("4".equals(id)) {
			titleText.setText("全场正品保证");
			webView.loadUrl("http://www.autoshop.example/mobile/index.php/default/service_app/4.html");
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// 关闭Activity;
			AppManager.getInstance().finishActivity(this);
			// Returning false after finishing means the key is not reported as handled.
			flag = false;
		} else {
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;
	}

}

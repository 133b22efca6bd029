/*
 * Shows a list screen: it displays a loading dialog, binds the back button, list and empty-text
 * views, then starts QbpjLoadThread to fetch the data. The handler field is created together with
 * the activity, before onCreate runs.
 */
package com.lorrefen.SJ_Car;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lorrefen.SJ_Car.dialog.LoadingDialogManager;

import java.util.ArrayList;

import adapter.OrderRecordAdapter;
import app.init.HttpClientHelper;

public class QBPJActivity extends Activity{
	private LinearLayout backLayout;
	HttpClientHelper dataLoader;
	ListView listView;
	OrderRecordAdapter listAdapter;
	TextView emptyText;
	ArrayList items ;
	Handler handler = new QbpjHandler(this);
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		//隐藏标题栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_qbpj);
		
		//添加Activity到AppManager
		AppManager.getInstance().addActivity(this);
		AppManager.getInstance().addActivity(this);
		
		// The loading dialog is shown before the views are bound and the load begins.
		LoadingDialogManager.getInstance().showLoading(this);

		bindViews();
		
		// Runs after bindViews, so the list and empty-text views already exist when loading
		// starts.
		loadData();
	}
	private void loadData() {
		// dataLoader is assigned before the thread starts.
		dataLoader = new HttpClientHelper();
		new QbpjLoadThread(this).start();
	}
	/**
	 * 返回
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			//返回
			QBPJActivity.this.finish();
			// Finishes this screen directly and returns false without calling super.
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * 控件
	 */
	private void bindViews(){
		
		emptyText = (TextView) findViewById(R.id.tv_qbpj_zw);
		backLayout=(LinearLayout)findViewById(R.id.ll_qbpj_back);
		
		backLayout.setOnClickListener(new QbpjBackClickListener(this));
		
		listView=(ListView)findViewById(R.id.qbpjListview);
	}
}

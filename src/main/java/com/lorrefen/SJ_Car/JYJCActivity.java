/*
 * Shows a screen whose content is fetched in the background. onCreate binds the views, hides the
 * content area and starts JyjcLoadThread with cid 4, and JyjcHandler is built with a reference to
 * this activity. It also empties the jyjctijiao store every time the screen is created, and the
 * back key starts MainActivity instead of the default back handling.
 */
package com.lorrefen.SJ_Car;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lorrefen.SJ_Car.dialog.LoadingDialogManager;

import app.init.HttpClientHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class JYJCActivity extends Activity {

	private LinearLayout backLayout;
	TextView priceAView;
	TextView priceCView;
	TextView priceDView;
	ListView listC;
	ListView listD;
	TextView labelA;
	TextView labelB;
	TextView labelC;
	TextView labelD;
	private LinearLayout callLayout;
	Button buttonC;
	Button buttonD;
	LinearLayout loadingLayout;
	LinearLayout errorLayout;
	LinearLayout contentLayout;
	HttpClientHelper requestHelper;
	HttpClientHelper loader;
	ArrayList items;
	Handler handler = new JyjcHandler(this);
	Map params;

	@Override
	protected void onCreate(Bundle bundle) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(bundle);
		setContentView(R.layout.activity_jyjc);
		AppManager.getInstance().addActivity(this);
		AppManager.getInstance().addActivity(this);
		// Gives the shared loading dialog this activity before the load thread starts.
		LoadingDialogManager.getInstance().init(this);
		bindViews();
		loadData();
		bindListeners();
		// Runs after the load thread has started, so the jyjctijiao store is emptied on every
		// creation whatever the request returns.
		getSharedPreferences("jyjctijiao", Context.MODE_PRIVATE).edit().clear().commit();
	}

	private void bindListeners() {
		this.callLayout.setOnClickListener(new JyjcCallClickListener(this));
	}

	private void bindViews() {
		this.loadingLayout = ((LinearLayout) findViewById(R.id.jyjc_loading3));
		this.errorLayout = ((LinearLayout) findViewById(R.id.jyjc_loading2));
		this.contentLayout = ((LinearLayout) findViewById(R.id.jyjc_loading1));
		this.labelA = ((TextView) findViewById(R.id.tv_jyjc_a));
		this.labelB = ((TextView) findViewById(R.id.tv_jyjc_b));
		this.labelC = ((TextView) findViewById(R.id.tv_jyjc_c));
		this.labelD = ((TextView) findViewById(R.id.tv_jyjc_d));
		this.priceAView = ((TextView) findViewById(R.id.tv_jyjc_aPrice));
		this.priceCView = ((TextView) findViewById(R.id.tv_jyjc_cPrice));
		this.priceDView = ((TextView) findViewById(R.id.tv_jyjc_dPrice));
		this.listC = ((ListView) findViewById(R.id.lv_jyjc_cc));
		this.listD = ((ListView) findViewById(R.id.lv_jyjc_dc));
		this.callLayout = ((LinearLayout) findViewById(R.id.ll_jyjc_call));
		this.buttonC = ((Button) findViewById(R.id.ll_jyjc_c));
		this.buttonD = ((Button) findViewById(R.id.ll_jyjc_d));
		this.backLayout = ((LinearLayout) findViewById(R.id.ll_jyjc_back));
		this.backLayout.setOnClickListener(new JyjcBackClickListener(this));
	}

	final void goToMain() {
		Intent itr = new Intent(this, MainActivity.class);
		startActivity(itr);
	}

	private void loadData() {
		// contentLayout is hidden before the request starts. The request runs on its own thread so
		// onCreate is not blocked.
		contentLayout.setVisibility(View.INVISIBLE);
		// requestHelper is assigned before start(), so the thread can see this value if it reads
		// it through the activity.
		requestHelper = new HttpClientHelper();
		Map map = new HashMap();
		map.put("cid", "4");
		JyjcLoadThread loadThread = new JyjcLoadThread(this, map);
		loadThread.start();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
		boolean bool;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Opens MainActivity and returns false without calling super, so this activity is not
			// finished by the back key.
			goToMain();
			bool = false;
		} else {
			bool = super.onKeyDown(keyCode, keyEvent);
		}
		return bool;
	}
}

/*
 * Displays a list of runs, taken from the intent extra "runs", through a StoreRunAdapter.
 */
package com.lorrefen.SJ_Car;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ListView;

import adapter.StoreRunAdapter;
import app.init.CrashHandler;

import java.util.ArrayList;

/**
 * Shows the "runs" list passed in the intent; the back layout and the back key close it through
 * AppManager.
 */
public class StoreRunActivity extends Activity {

	private ListView runList;
	private StoreRunAdapter adapter;
	private LinearLayout backLayout;
	private ArrayList runs;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This comes after super.onCreate but still before setContentView, which is the point by
		// which the feature request must be made.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.activity_store_run);
		AppManager.getInstance().addActivity(this);
		CrashHandler.getInstance().init(this);

		// The adapter receives this list exactly as it was read from the intent.
		runs = (ArrayList) this.getIntent().getSerializableExtra("runs");
		runList = (ListView) findViewById(R.id.sr_listview);
		backLayout = (LinearLayout) findViewById(R.id.sr_z);
		adapter = new StoreRunAdapter(this, runs);
		runList.setAdapter(adapter);
		backLayout.setOnClickListener(new StoreRunClickListener(this));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning false without calling super keeps the default back handling from running.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			exit();
		} else {
			return super.onKeyDown(keyCode, event);
		}
		return false;
	}

	final void exit() {
		AppManager.getInstance().finishActivity(this);
	}
}

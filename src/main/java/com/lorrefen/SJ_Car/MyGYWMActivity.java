/*
 * Shows a static about screen whose back button and back key both close it: the button through
 * FinishClickListener, the key by calling finish directly.
 */
package com.lorrefen.SJ_Car;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.LinearLayout;

import app.init.CrashHandler;

/**
 * ClassName:MyGYWMActivity 
 * Function: 关于我们
 */
public class MyGYWMActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_gywm);
		// Registered with AppManager like the other screens, even though the back key closes it
		// without AppManager.
		AppManager.getInstance().addActivity(this);
		CrashHandler.getInstance().init(this);
		LinearLayout backLayout = (LinearLayout) findViewById(R.id.ll_gywm_back);
	    backLayout.setOnClickListener(new FinishClickListener(this));
	}
	
	@Override
	public boolean onKeyDown(final int keyCode, final KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// This screen calls finish directly, without popping AppManager. Returning false
			// keeps super's back handling from running.
			this.finish();
		} else {
			return super.onKeyDown(keyCode, event);
		}
		return false;
	}
}

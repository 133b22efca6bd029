/*
 * Intro screen. A ViewPager is filled by GuidePagerAdapter and reports page changes to
 * GuidePageListener. The back key is swallowed, so it does not leave this screen.
 */
package com.lorrefen.SJ_Car;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.Window;

import com.lorrefen.SJ_Car.AppManager;

public class GuideActivity extends FragmentActivity {

	private ViewPager viewPager = null;
	private static final int pageCount = 3;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guide);
		AppManager.getInstance().addActivity(this);
		AppManager.getInstance().addActivity(this);
		
		viewPager = (ViewPager) findViewById(R.id.contentPager);
		// Keeps one page on each side of the current page loaded.
		viewPager.setOffscreenPageLimit(1);
		
		viewPager.setAdapter(new GuidePagerAdapter(this, this.getSupportFragmentManager()));
		viewPager.setOnPageChangeListener(new GuidePageListener(this));
	}
	

	
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		//判断是否是返回键
		if(keyCode == KeyEvent.KEYCODE_BACK){
			// Returning false without calling super skips the default back tracking, so the back
			// press has no effect here.
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}



}

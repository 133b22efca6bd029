/*
 * Switches the main tab host to the tab whose tag matches the checked bottom radio button. Ids
 * that the switch does not list leave the current tab as it is.
 */
package com.lorrefen.SJ_Car;

import android.widget.RadioGroup;

/**
 * 底部标签切换监听
 */
class TabCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {

	final MainActivity activity;

	TabCheckedChangeListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
		case R.id.main_tab_home:
			activity.tabHost.setCurrentTabByTag(MainActivity.HOME_TAB_ID);
			break;
		case R.id.main_tab_zxwm:
			activity.tabHost.setCurrentTabByTag(MainActivity.ZXWM_TAB_ID);
			break;
		case R.id.main_tab_grzx:
			activity.tabHost.setCurrentTabByTag(MainActivity.GRZX_TAB_ID);
			break;
		}
	}
}

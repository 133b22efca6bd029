/*
 * Implements ViewPager.OnPageChangeListener with three empty callbacks. Registering it changes
 * nothing on scroll, selection or scroll-state changes.
 */
package com.lorrefen.SJ_Car;

import android.support.v4.view.ViewPager;

/**
 * 引导页改变监听：三个引导页没有指示点，无需处理
 */
class GuidePageListener implements ViewPager.OnPageChangeListener {

	final GuideActivity activity;

	GuidePageListener(GuideActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}

/*
 * Moves the order center's underline cursor and recolors the tab titles when the pager settles on
 * a page. activity.currentIndex holds the page shown before the change.
 */
package com.lorrefen.SJ_Car;

import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

/**
 * <p>
 * Description：页面改变监听
 * </p>
 */
class TabPageChangeListener implements ViewPager.OnPageChangeListener {

	final MyDingdanActivity activity;

	private final TextView[] tabs;

	int indicatorWidth;

	TabPageChangeListener(MyDingdanActivity activity, TextView[] tabs) {
		this.activity = activity;
		this.tabs = tabs;
		// One tab step is the cursor width plus its offset on both sides; for example, a width of
		// 60 and an offset of 20 give 100, so going from page 1 to page 3 animates x from 100 to
		// 300.
		indicatorWidth = MyDingdanActivity.cursorWidth + 2
				* MyDingdanActivity.cursorOffset;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		Animation animation = new TranslateAnimation(indicatorWidth
				* activity.currentIndex, indicatorWidth * position, 0, 0);
		// setFillAfter keeps the cursor at its end position, since the next animation starts from
		// currentIndex times the step.
		animation.setFillAfter(true);
		animation.setDuration(300);
		activity.cursorView.startAnimation(animation);
		tabs[activity.currentIndex].setTextColor(Color.BLACK);
		tabs[position].setTextColor(Color.RED);
		// Updated last, because the lines above need the old index.
		activity.currentIndex = position;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

}

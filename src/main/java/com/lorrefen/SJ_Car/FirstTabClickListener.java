/*
 * Click listener for the first tab header; it moves MyDingdanActivity's pager to page 0, which
 * OrderPagerAdapter fills with AllOrderFragment.
 */
package com.lorrefen.SJ_Car;

import android.view.View;

/**
 * <p>
 * Description：第一个tab点击事件
 * </p>
 */
class FirstTabClickListener implements View.OnClickListener {

	final MyDingdanActivity activity;

    FirstTabClickListener(MyDingdanActivity activity) {
        this.activity = activity;
    }

	@Override
	public void onClick(View v) {
		activity.viewPager.setCurrentItem(0);
	}

}

/*
 * Click listener for the second tab header; it moves MyDingdanActivity's pager to page 1, the
 * PendingOrderFragment page in OrderPagerAdapter.
 */
package com.lorrefen.SJ_Car;

import android.view.View;

/**
 * <p>
 * Description：第二个tab点击事件监听
 * </p>
 */
class SecondTabClickListener implements View.OnClickListener {

	final MyDingdanActivity activity;

    SecondTabClickListener(MyDingdanActivity activity) {
        this.activity = activity;
    }

	@Override
	public void onClick(View v) {
		activity.viewPager.setCurrentItem(1);
	}

}

/*
 * Click listener for the fourth tab header; it moves MyDingdanActivity's pager to page 3, the
 * PendingReviewFragment page in OrderPagerAdapter.
 */
package com.lorrefen.SJ_Car;

import android.view.View;

/**
 * <p>
 * Description：第四个tab点击事件监听
 * </p>
 */
class FourthTabClickListener implements View.OnClickListener {

	final MyDingdanActivity activity;

    FourthTabClickListener(MyDingdanActivity activity) {
        this.activity = activity;
    }

	@Override
	public void onClick(View v) {
		activity.viewPager.setCurrentItem(3);
	}

}

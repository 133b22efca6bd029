/*
 * Click listener for the third tab header; it moves MyDingdanActivity's pager to page 2, the
 * PendingShipmentFragment page in OrderPagerAdapter.
 */
package com.lorrefen.SJ_Car;

import android.view.View;

/**
 * <p>
 * Description：第三个tab点击事件监听
 * </p>
 */
class ThirdTabClickListener implements View.OnClickListener {

	final MyDingdanActivity activity;

    ThirdTabClickListener(MyDingdanActivity activity) {
        this.activity = activity;
    }

	@Override
	public void onClick(View v) {
		activity.viewPager.setCurrentItem(2);
	}

}

/*
 * Supplies the four fragments of MyDingdanActivity's order pager in tab order: AllOrderFragment,
 * PendingOrderFragment, PendingShipmentFragment and PendingReviewFragment. The tab click listeners
 * and TabPageChangeListener rely on these indices 0 to 3.
 */
package com.lorrefen.SJ_Car;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.lorrefen.SJ_Car.fragment.AllOrderFragment;
import com.lorrefen.SJ_Car.fragment.PendingOrderFragment;
import com.lorrefen.SJ_Car.fragment.PendingReviewFragment;
import com.lorrefen.SJ_Car.fragment.PendingShipmentFragment;

/**
 * <p>
 * Description：订单中心适配器
 * </p>
 */
class OrderPagerAdapter extends FragmentPagerAdapter {

	final MyDingdanActivity activity;
	
	OrderPagerAdapter(MyDingdanActivity activity, FragmentManager fm) {
		super(fm);
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return 4;
	}

	@Override
	public Fragment getItem(int position) {
		// A new fragment is built on each call; FragmentPagerAdapter calls getItem only when it
		// holds no fragment for that position yet, and a position outside 0 to 3 returns null.
		Fragment fragment = null;
		switch (position) {
		case 0:
			fragment = new AllOrderFragment();
			break;
		case 1:
			fragment = new PendingOrderFragment();
			break;
		case 2:
			fragment = new PendingShipmentFragment();
			break;
		case 3:
			fragment = new PendingReviewFragment();
			break;
		}
		return fragment;
	}

}

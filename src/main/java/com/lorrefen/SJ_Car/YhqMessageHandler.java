/*
 * Sorts the loaded coupons into three lists by status and binds each non-empty list to its own
 * ListView through a CouponListAdapter. The count of status "0" coupons is saved as yhqnum in the
 * "grzx" preferences. Code 2 shows unusedEmptyLayout in place of the content, and 404 hides
 * hintLayout and shows hintLayout2 instead.
 */
package com.lorrefen.SJ_Car;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import adapter.CouponListAdapter;
import com.lorrefen.SJ_Car.CarModels.Coupon;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * @category 优惠券专用Handler
 */
class YhqMessageHandler extends Handler
{
	final MyYhqActivity activity;
	
	YhqMessageHandler(MyYhqActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) 
	{
		switch(msg.what)
		{
			case 1:
				
				// New lists on each load, so a repeated load does not double the entries.
				activity.unusedList = new ArrayList<Coupon>();
				activity.expiredList = new ArrayList<Coupon>();
				activity.usedCouponList = new ArrayList<Coupon>();
				activity.hintLayout.setVisibility(View.VISIBLE);
				activity.couponList = (ArrayList<Coupon>) msg.obj;
				Iterator<Coupon> iter = activity.couponList.iterator();
				while (iter.hasNext()) 
				{
					Coupon coupon = iter.next();
					// Status "0" goes to unusedList, "1" to expiredList and "2" to usedCouponList;
					// a coupon with any other status goes into none of them.
					if("0".equals(coupon.getStatus()))
					{
						activity.unusedList.add(coupon);
					}
					else if("1".equals(coupon.getStatus()))
					{
						activity.expiredList.add(coupon);
					}
					else if(("2").equals(coupon.getStatus()))
					{
						activity.usedCouponList.add(coupon);
					}
				}
				
				Map<String, String> params_yhqnum = new HashMap<String, String>();
				params_yhqnum.put("yhqnum", String.valueOf(activity.unusedList.size()));
				PrefsStore prefs = PrefsStore.getInstance();
				prefs.save(activity.getSharedPreferences("grzx", Context.MODE_PRIVATE), params_yhqnum);
				
				// An empty list leaves the previous adapter in place. An empty expiredList also
				// hides filterLayout, and when unusedList and expiredList are both empty, the
				// empty layout replaces the content.
				if(activity.unusedList.size()!=0)
				{
					activity.listAdapter0 = new CouponListAdapter(activity, activity.unusedList);
					activity.listView0.setAdapter(activity.listAdapter0);
				}
				if(activity.expiredList.size()!=0)
				{
					activity.listAdapter1 = new CouponListAdapter(activity, activity.expiredList);
					activity.listView1.setAdapter(activity.listAdapter1);
				}
				else
				{
					activity.filterLayout.setVisibility(View.GONE);
				}
				if(activity.unusedList.size()==0&&activity.expiredList.size()==0)
				{
					activity.unusedEmptyLayout.setVisibility(View.VISIBLE);
					activity.unusedContentLayout.setVisibility(View.GONE);
				}
				if(activity.usedCouponList.size()!=0)
				{
					activity.listAdapter2 = new CouponListAdapter(activity, activity.usedCouponList);
					activity.listView2.setAdapter(activity.listAdapter2);
				}
				
				break;
				
			case 2:
				
				activity.hintLayout.setVisibility(View.VISIBLE);
				activity.unusedEmptyLayout.setVisibility(View.VISIBLE);
				activity.unusedContentLayout.setVisibility(View.GONE);
				break;
				
			case 404:
				
				activity.hintLayout.setVisibility(View.GONE);
				activity.hintLayout2.setVisibility(View.VISIBLE);
				break;
		}
	}
}

/*
 * Applies the coupon loader's result on the handler's thread. what 404 hides the content and shows
 * the footer layout, and what 2 shows only the empty usable-coupon view. what 1 takes the usable
 * list under key "0" and the unusable list under key "1" from the map in msg.obj, and gives each
 * its own adapter. Only the usable list gets a click listener.
 */
package com.lorrefen.SJ_Car;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import com.lorrefen.SJ_Car.CarModels.Coupon;

class YouhuiquanHandler extends Handler {

    final TxxxYouhuiquanActivity activity;

    YouhuiquanHandler(TxxxYouhuiquanActivity activity) {
        this.activity = activity;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void handleMessage(Message msg) {
        switch (msg.what) {

            case 404:
                activity.contentLayout.setVisibility(View.GONE);
                activity.footerLayout.setVisibility(View.VISIBLE);
                break;

            case 2:
                activity.contentLayout.setVisibility(View.VISIBLE);
                activity.usableListLayout.setVisibility(View.GONE);
                activity.usableEmptyLayout.setVisibility(View.VISIBLE);
                activity.unusableListLayout.setVisibility(View.GONE);
                activity.unusableEmptyLayout.setVisibility(View.GONE);
                break;

            case 1:
                activity.contentLayout.setVisibility(View.VISIBLE);
                Map<String, ArrayList<Coupon>> data = new HashMap<String, ArrayList<Coupon>>();
                data = (Map<String, ArrayList<Coupon>>) msg.obj;
                // The keys "0" and "1" are the ones YouhuiquanLoadThread puts into the map; each
                // value is the same list object the thread also stored on the activity.
                activity.usableCoupons = data.get("0");
                activity.unusableCoupons = data.get("1");

                // When no usable coupons came back, both unusable layouts are hidden as well, even
                // though the unusable adapter is still built and set below.
                if (activity.usableCoupons.size() == 0) {
                    activity.usableListLayout.setVisibility(View.GONE);
                    activity.usableEmptyLayout.setVisibility(View.VISIBLE);
                    activity.unusableListLayout.setVisibility(View.GONE);
                    activity.unusableEmptyLayout.setVisibility(View.GONE);
                } else {
                    activity.usableAdapter = new TxxxYouhuiquanActivity.CouponAdapter(activity, activity.usableCoupons, 0);//参数0为查询可用优惠券标识
                    activity.usableList.setAdapter(activity.usableAdapter);
                    activity.usableList.setOnItemClickListener(new YouhuiquanItemClickListener(this));// 适合单选使用
                }
                activity.unusableAdapter = new TxxxYouhuiquanActivity.CouponAdapter(activity, activity.unusableCoupons, 1);//参数1为查询非可用优惠券标识
                activity.unusableList.setAdapter(activity.unusableAdapter);
                break;

            default:
                break;
        }
    }
}

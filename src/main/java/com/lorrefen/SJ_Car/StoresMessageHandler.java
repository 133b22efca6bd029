/*
 * Drives the store list screen from the codes that StoresLoadThread and this handler itself post.
 * The list lives in activity.stores. The geocoding thread reads it from that field on every access
 * and updates each StoreInfo in place with coordinates and a straight-line distance from the
 * activity's latitude and longitude. It then posts the same list back as what 1.
 */
package com.lorrefen.SJ_Car;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;

import adapter.StoreListAdapter;

import com.lorrefen.SJ_Car.dialog.LoadingDialogManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Two-step flow: what 2 geocodes each store on a worker thread and reposts the list as what 1,
 * which shows it. what 404 shows the error layout.
 */
class StoresMessageHandler extends Handler
{
    final StoresActivity activity;

    StoresMessageHandler(StoresActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) 
    {
        switch (msg.what) 
        {
        case 1:
            LoadingDialogManager.getInstance().dismissLoading();
            activity.contentLayout.setVisibility(View.VISIBLE);
            activity.ratingLayout.setOnClickListener(activity);
            activity.distanceLayout.setOnClickListener(activity); 
            // In the geocoding flow activity.stores is the same list object msg.obj carries, so
            // the sorted order survives the assignment below.
            Collections.sort(activity.stores, activity.new StoresDistanceComparator());
            activity.stores = (ArrayList) msg.obj;
            activity.adapter = new StoreListAdapter(activity, activity.stores, "0");
            activity.listView.setAdapter(activity.adapter);
            // The item listener reaches the activity and its stores through this handler.
            activity.listView.setOnItemClickListener(new StoresItemClickListener(this));
            break;
        case 2:
            // Set before the worker starts, because the worker reads the list from activity.stores
            // rather than from the message.
            activity.stores = (ArrayList) msg.obj;
            // getFromLocationName is a blocking lookup, so the per-store loop runs on its own
            // thread instead of the handler's.
            new Thread()
            {
                @Override
                public void run()
                {
                    for (int i = 0; i < activity.stores.size(); i++) 
                    {
                        // 直辖市的地址不含城市部分，按省份查询
                        String address = "上海市".equals((activity.stores.get(i)).getProvince()) || 
                                "天津市".equals((activity.stores.get(i)).getProvince()) || 
                                "北京市".equals((activity.stores.get(i)).getProvince()) || 
                                "重庆市".equals((activity.stores.get(i)).getProvince()) ? 
                                        (activity.stores.get(i)).getProvince()
                                + (activity.stores.get(i)).getArea()
                                + (activity.stores.get(i)).getAddress()
                                : (activity.stores.get(i)).getProvince()
                                        + (activity.stores.get(i)).getCity() + (activity.stores.get(i)).getArea()
                                        + (activity.stores.get(i)).getAddress();
                        // The query city is the province for the four municipalities and the
                        // store's city otherwise; for example, a store in 北京市 queries with city
                        // 北京市.
                        String city = "上海市".equals((activity.stores.get(i)).getProvince()) || 
                                "天津市".equals((activity.stores.get(i)).getProvince()) || 
                                "北京市".equals((activity.stores.get(i)).getProvince()) || 
                                "重庆市".equals((activity.stores.get(i)).getProvince()) ? (activity.stores.get(i)).getProvince()
                                : (activity.stores.get(i)).getCity();
                        GeocodeQuery query = new GeocodeQuery(address, city);
                        try
                        {
                            // Only the first match is used; an empty result throws on get(0), and
                            // the empty catch leaves that store's lat, lng and distance unchanged
                            // before the loop moves on.
                            List<GeocodeAddress> addresses = activity.geocoder.getFromLocationName(query);
                            (activity.stores.get(i)).setLat(String.valueOf(
                                    addresses.get(0).getLatLonPoint().getLatitude()));
                            (activity.stores.get(i)).setLng(String.valueOf(
                                    addresses.get(0).getLatLonPoint().getLongitude()));
                            // Measured from the activity's own position to the store;
                            // calculateLineDistance gives metres as a float, stored as the store's
                            // distance.
                            LatLng logLat = new LatLng(activity.latitude, activity.longitude);
                            LatLng latLng = new LatLng(addresses.get(0).getLatLonPoint().getLatitude(),
                                    addresses.get(0).getLatLonPoint().getLongitude());
                            (activity.stores.get(i)).setDistance(AMapUtils.calculateLineDistance(logLat, latLng));
                        } 
                        catch (Exception e) 
                        {
                        }
                    }
                    // Posted once every store has been tried, even if all lookups failed, so case
                    // 1 always gets to show the list.
                    Message ms = activity.handler.obtainMessage();
                    ms.what = 1;
                    ms.obj = activity.stores;
                    activity.handler.sendMessage(ms);
                }
            }.start();
            break;
        case 404:
            LoadingDialogManager.getInstance().dismissLoading();
            activity.contentLayout.setVisibility(View.GONE);
            // Both the content and empty layouts are hidden so only the error layout shows.
            activity.emptyLayout.setVisibility(View.GONE);
            activity.errorLayout.setVisibility(View.VISIBLE);
            break;
        }
    }
}

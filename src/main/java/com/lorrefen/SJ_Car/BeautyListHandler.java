/*
 * Updates SMMRActivity's beauty-service list on the UI thread from messages posted by
 * MealLoadThread. What 404 hides the content and shows the error layout, and codes other than 1
 * and 404 are ignored. What 1 stores the map, pulls both lists out of it and binds a new
 * BeautyListAdapter to the list view.
 */
package com.lorrefen.SJ_Car;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

import java.util.ArrayList;
import java.util.Map;

import adapter.BeautyListAdapter;

class BeautyListHandler extends Handler
{
    final SMMRActivity activity;

    BeautyListHandler(SMMRActivity activity)
    {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message)
    {
        switch(message.what)
        {
        default:
            return;

        case 404: 
            activity.contentLayout.setVisibility(View.GONE);
            activity.errorLayout.setVisibility(View.VISIBLE);
            return;

        case 1:
            activity.cachedParams = (Map)message.obj;
            break;
        }
        // Only case 1 reaches this point; the two keys match the ones MealLoadThread puts into its
        // map.
        activity.dataList = (ArrayList)activity.cachedParams.get("pre_online_beautys");
        activity.selectedList = (ArrayList)activity.cachedParams.get("pre_online_beauty_items");
        Log.i("SMMRActivity-pre_online_beautys", activity.dataList.toString());
        Log.i("SMMRActivity-pre_online_beauty_items", activity.selectedList.toString());
        activity.adapter = new BeautyListAdapter(activity, activity.dataList, activity.selectedList);
        activity.listView.setAdapter(activity.adapter);
    }
}

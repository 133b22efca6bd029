/*
 * On a what 1 message, moves the banner pager to activity.currentPage, the index BannerRotateTask
 * advances before posting what 1; other codes are ignored.
 */
package com.lorrefen.SJ_Car;

import android.os.Handler;
import android.os.Message;

class StoreBannerMessageHandler extends Handler 
{
    final StoreDetailsActivity activity;

    StoreBannerMessageHandler(StoreDetailsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) 
    {
        switch (msg.what) 
        {
        case 1:
            activity.imagePager.setCurrentItem(activity.currentPage);
            break;
        }
    }
}

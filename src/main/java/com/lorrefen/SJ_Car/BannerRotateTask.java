/*
 * Timer task that advances the banner page index, wrapping back to 0 after the last image view,
 * then sends what 1 so the pager changes page on the handler's thread.
 */
package com.lorrefen.SJ_Car;

import android.os.Message;

import java.util.TimerTask;

class BannerRotateTask extends TimerTask 
{
    final StoreDetailsActivity activity;

    BannerRotateTask(StoreDetailsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run() 
    {
        // With three image views, page 2 becomes (2 + 1) % 3 = 0.
        activity.currentPage = (activity.currentPage + 1) % activity.imageViews.size();
        Message message = activity.autoScrollHandler.obtainMessage();
        message.what = 1;
        activity.autoScrollHandler.sendMessage(message);
    }
}

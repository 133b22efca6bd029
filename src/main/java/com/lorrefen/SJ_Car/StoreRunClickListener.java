/*
 * Each click simply calls exit() on the owning StoreRunActivity.
 */
package com.lorrefen.SJ_Car;

import android.view.View;

class StoreRunClickListener implements View.OnClickListener 
{
    final StoreRunActivity activity;

    StoreRunClickListener(StoreRunActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) 
    {
        activity.exit();
    }
}

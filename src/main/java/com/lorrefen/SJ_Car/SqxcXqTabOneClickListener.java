/*
 * Click handler for the first tab: highlights tab A, clears tab B's background with resource 0,
 * and shows the item panel in place of the web panel.
 */
package com.lorrefen.SJ_Car;

import android.view.View;

class SqxcXqTabOneClickListener implements View.OnClickListener 
{
    final SqxcXqActivity activity;

    SqxcXqTabOneClickListener(SqxcXqActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) 
    {
        activity.tabAButton.setBackgroundResource(R.drawable.by_hover);
        activity.tabBButton.setBackgroundResource(0);
        activity.webPanel.setVisibility(View.GONE);
        activity.itemPanel.setVisibility(View.VISIBLE);
    }
}

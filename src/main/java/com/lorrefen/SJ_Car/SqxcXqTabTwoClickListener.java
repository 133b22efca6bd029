/*
 * Click handler for the second tab: highlights tab B, clears tab A's background with resource 0,
 * and shows the web panel in place of the item panel.
 */
package com.lorrefen.SJ_Car;

import android.view.View;

class SqxcXqTabTwoClickListener implements View.OnClickListener 
{
    final SqxcXqActivity activity;

    SqxcXqTabTwoClickListener(SqxcXqActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) 
    {
        activity.tabBButton.setBackgroundResource(R.drawable.by_hover);
        activity.tabAButton.setBackgroundResource(0);
        activity.itemPanel.setVisibility(View.GONE);
        activity.webPanel.setVisibility(View.VISIBLE);
    }
}

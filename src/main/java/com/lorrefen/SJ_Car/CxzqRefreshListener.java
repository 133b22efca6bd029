/*
 * Reloads the sale listing when the user pulls to refresh by calling the activity's loadData;
 * CxzqHandler ends the refresh state once a result message arrives.
 */
package com.lorrefen.SJ_Car;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class CxzqRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

    final CXZQActivity activity;

    CxzqRefreshListener(CXZQActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.loadData();
    }
}

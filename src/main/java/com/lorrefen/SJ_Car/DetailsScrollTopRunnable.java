/*
 * Scrolls the activity's ScrollView to the top of its content when run. fullScroll with FOCUS_UP
 * may also move focus to a view near the top.
 */
package com.lorrefen.SJ_Car;

import android.widget.ScrollView;

// 滚动到顶部任务 - 页面加载后自动滚动到顶部
class DetailsScrollTopRunnable implements Runnable {
    final JyDetailsActivity activity; // Activity实例

    DetailsScrollTopRunnable(JyDetailsActivity activityInstance) {
        activity = activityInstance;
    }

    @Override
    public void run() {
        // 滚动ScrollView到顶部
        activity.scrollView.fullScroll(ScrollView.FOCUS_UP);
    }
}

/*
 * Scrolls the home page's scroll view all the way to its top each time it runs.
 */
package com.lorrefen.SJ_Car;

class ScrollToTopRunnable implements Runnable {
    final HomePageActivity activity;

    ScrollToTopRunnable(HomePageActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void run() {
        // 33 is View.FOCUS_UP
        this.activity.scrollView.fullScroll(33);
    }
}

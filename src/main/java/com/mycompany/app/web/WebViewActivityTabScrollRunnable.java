/*
 * Looks up the tab bar position of the current tab mTabIndex and passes it to the tab bar view's
 * i0. Nothing happens without an adapter or when the lookup returns -1.
 */
package com.mycompany.app.web;

class WebViewActivityTabScrollRunnable implements Runnable {
    public final WebViewActivity activity;

    public WebViewActivityTabScrollRunnable(WebViewActivity activity) {
        this.activity = activity;
    }

    public void run() {
        if (activity.mTabBarAdapter == null) {
            return;
        }
        int position = activity.mTabBarAdapter.getPosition(activity.mTabIndex);
        if (position == -1) {
            return;
        }
        activity.mTabBarView.i0(position);
    }
}

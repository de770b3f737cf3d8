/*
 * Posted tab bar refresh. When mTabRefreshPos holds an id other than -1 it calls h with that id,
 * otherwise it calls g. The id is read when the task runs, not when it was posted.
 */
package com.mycompany.app.web;

class WebViewActivityTabRefreshRunnable implements Runnable {
    public final WebViewActivity activity;

    public WebViewActivityTabRefreshRunnable(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override // Runnable
    public void run() {
        final int refreshId = activity.mTabRefreshPos;
        if (activity.mTabBarAdapter == null) {
            return;
        }
        if (refreshId != -1) {
            activity.mTabBarAdapter.h(refreshId);
        } else {
            activity.mTabBarAdapter.g();
        }
    }
}

/*
 * Starts the tab-bar part of the preference apply and expands the app bar if asked. The task ends
 * when no tab reload is pending and no tab bar adapter exists. Otherwise the reload flag is passed
 * to WebViewActivity$233.
 */
package com.mycompany.app.web;

class WebViewActivity$232 implements Runnable {

    public final WebViewActivity activity;
    public WebViewActivity$232 (WebViewActivity context) {
        activity = context;
    }

    @Override
    public void run() {
        boolean collapseToolbar = activity.mTabReload;
        if (activity.mBarExpand && activity.appBar != null) {
            activity.appBar.setExpanded(true);
        }

        if (!collapseToolbar && activity.tabBarAdapter == null) {
            activity.mPrefTask = null;
            return;
        }

        activity.mTabRefresh = collapseToolbar;
        if (activity.mainView == null) {
            return;
        }
        activity.mainView.post(new WebViewActivity$233(activity));
    }
}

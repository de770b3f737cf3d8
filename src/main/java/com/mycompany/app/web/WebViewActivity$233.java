/*
 * Refreshes the current tab's row if a tab bar adapter exists. With a tab reload pending, it
 * queues WebViewActivity$234 to rewrite the tab's URL; otherwise it ends the preference task.
 */
package com.mycompany.app.web;

class WebViewActivity$233 implements Runnable {

    public final WebViewActivity activity;
    public WebViewActivity$233 (WebViewActivity context) {
        activity = context;
    }

    @Override
    public void run() {
        boolean collapseToolbar = activity.mTabRefresh;
        if (activity.tabBarAdapter != null) {
            activity.tabBarAdapter.refreshItem(activity.tabBarAdapter.getItemIndex(activity.tabIndex));
        }

        if (!collapseToolbar) {
            activity.mPrefTask = null;
            return;
        }

        // 주소로 현재 탭 바 갱신
        activity.runTask(new WebViewActivity$234(activity));
    }
}

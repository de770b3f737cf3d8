/*
 * Tab-view listener that, once the tab view is ready, sets the activity's view mode right away and
 * defers finishing the tab view to a later main-view message.
 */
package com.mycompany.app.web;

class WebViewActivity$139$1$2 implements WebViewActivity.TabViewListener {
    public final WebViewActivity$139$1 parent;

    public WebViewActivity$139$1$2(WebViewActivity$139$1 a_activity) {
        parent = a_activity;
    }

    @Override
    public final void onTabViewReady() {
        WebViewActivity activity = parent.task.activity;
        activity.setViewMode(2, true);
        // Without a main view there is nothing to post to, so finishTabView is skipped.
        if (activity.mainView == null) return;
        activity.mainView.post(new WebViewActivity$139$1$2$1(this));
    }
}

/*
 * Tab-view listener: once the tab view is ready, it switches the activity to view mode 2 and posts
 * the finishing runnable.
 */
package com.mycompany.app.web;

import android.view.View;

class WebViewActivity$132$1$2 implements WebViewActivity.TabViewListener {
    public final WebViewActivity$132$1 parent;

    public WebViewActivity$132$1$2(WebViewActivity$132$1 webViewActivity$132$1) {
        this.parent = webViewActivity$132$1;
    }

    @Override // com.mycompany.app.web.WebViewActivity.TabViewListener
    public final void onTabViewReady() {
        int i = WebViewActivity.INIT_FLAG;
        // The mode switch happens now; finishing is deferred to the main view's queue and skipped
        // if the main view is gone.
        this.parent.task.activity.setViewMode(2, true);
        View view = this.parent.task.activity.mainView;
        if (view == null) {
            return;
        }
        view.post(new WebViewActivity$132$1$2$1(this));
    }
}

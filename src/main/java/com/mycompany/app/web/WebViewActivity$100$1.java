/*
 * Handles the tab-limit callback by preparing the activity's page load, then posting
 * WebViewActivity$100$1$1 on rootView to perform it; the interrupted flag is ignored.
 */
package com.mycompany.app.web;

import android.view.View;

class WebViewActivity$100$1 implements WebViewActivity.TabLimitListener {
    public final WebViewActivity$100 this$1;

    public WebViewActivity$100$1(WebViewActivity$100 this$1) {
        this.this$1 = this$1;
    }

    @Override
    public void onTabLimit(boolean interrupted) {
        WebViewActivity$100 outer = this.this$1;
        WebViewActivity activity = outer.activity;
        activity.preparePageLoad();
        View rootView = outer.activity.rootView;
        // Without a root view the prepared load never runs.
        if (rootView == null) {
            return;
        }
        rootView.post(new WebViewActivity$100$1$1(this));
    }
}

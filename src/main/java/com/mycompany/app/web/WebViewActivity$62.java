/*
 * Handles the tab-limit callback. When z is true it removes tabs beyond the limit, reloads the tab
 * list and posts a UI refresh on mainView; when z is false it does nothing.
 */
package com.mycompany.app.web;

import android.view.View;

class WebViewActivity$62 implements WebViewActivity.TabLimitListener {
    public final WebViewActivity activity;

    public WebViewActivity$62(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override // com.mycompany.app.web.WebViewActivity.TabLimitListener
    public void onTabLimit(boolean z) {
        if (z) {
            activity.removeOverTabs();
            activity.reloadTabList();
            // Without mainView the tabs are still removed and reloaded, but no refresh is posted.
            View view = activity.mainView;
            if (view == null) {
                return;
            }
            view.post(new WebViewActivity$62$1(this));
        }
    }
}

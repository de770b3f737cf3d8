package com.mycompany.app.web;

import android.view.View;

class WebViewActivity$173 implements View.OnClickListener {
    public final WebViewActivity activity;

    public WebViewActivity$173(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Ignored while busy or before webFrame exists. Otherwise a new tab opens with the new-tab
        // page.
        if (activity.webFrame == null || activity.isBusy()) {
            return;
        }

        activity.openTab(null, WebViewActivity.getNewTabUrl(), true, null);
    }
}

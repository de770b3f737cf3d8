/*
 * Turns a tap on the add-tab control into a new tab at the new-tab URL. Taps are ignored while no
 * web frame exists or a tab operation is still running, and the result goes to
 * WebViewActivityAddTabResultListener.
 */
package com.mycompany.app.web;

import android.view.View;

class WebViewActivityAddTabClickListener implements View.OnClickListener {
    public final WebViewActivity activity;

    public WebViewActivityAddTabClickListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override // View.OnClickListener
    public void onClick(View v) {
        if (activity.mWebFrame == null) {
            return;
        }
        if (activity.isTabBusy()) {
            return;
        }
        activity.addNewTab(null, WebViewActivity.getNewTabUrl(), true, new WebViewActivityAddTabResultListener(this));
    }
}

/*
 * Refreshes the layout, then calls onLayoutReady(activity, true) only if the layout is ready but
 * not yet shown.
 */
package com.mycompany.app.web;

class WebViewActivity$21 implements Runnable {
    public final WebViewActivity activity;

    public WebViewActivity$21(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        WebViewActivity activity = this.activity;
        activity.updateLayout();
        if (activity.layoutReady && !activity.layoutShown) {
            WebViewActivity.onLayoutReady(activity, true);
        }
    }
}

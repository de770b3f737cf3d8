/*
 * Main-thread step that follows the start script. It installs WebViewActivity$452 as the web
 * view's touch listener only while the area view still exists, and it clears areaInitPending in
 * every case.
 */
package com.mycompany.app.web;

class WebViewActivity$451$1 implements Runnable {
    public final WebViewActivity$451 parent;

    public WebViewActivity$451$1(final WebViewActivity$451 parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        final WebViewActivity$451 parent = this.parent;
        final WebViewActivity activity = parent.activity;
        if (activity.areaView != null && activity.webView != null) {
            activity.webView.setOnTouchListener(new WebViewActivity$450(activity));
        }
        this.parent.activity.areaInitPending = false;
    }

}

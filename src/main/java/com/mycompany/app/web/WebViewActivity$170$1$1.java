/*
 * Applies toolbar visibility for the current full-screen state, then posts the app-bar expansion
 * step to the root view so it runs on a later pass.
 */
package com.mycompany.app.web;

class WebViewActivity$170$1$1 implements Runnable {
    public final WebViewActivity$170$1 parent;

    public WebViewActivity$170$1$1(WebViewActivity$170$1 parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        WebViewActivity activity = parent.outer.activity;
        WebViewActivity.setToolbarVisible(activity, activity.isFullScreen);
        // Without a root view the chain stops here, and the updating flag is not cleared.
        if (parent.outer.activity.rootView == null) {
            return;
        }
        parent.outer.activity.rootView.post(new WebViewActivity$170$1$1$1(this));
    }
}

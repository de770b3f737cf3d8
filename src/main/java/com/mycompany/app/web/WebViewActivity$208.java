/*
 * Consumes the pending jsNestView request: clears the field first so the view is handled once,
 * then marks JS as not added and removes the "android" interface.
 */
package com.mycompany.app.web;

class WebViewActivity$208 implements Runnable {
    public final WebViewActivity activity;

    public WebViewActivity$208(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        WebViewActivity activity = this.activity;
        WebNestView webNestView = activity.jsNestView;
        activity.jsNestView = null;
        if (webNestView == null) {
            return;
        }
        webNestView.setJsAdded(false);
        webNestView.removeJavascriptInterface("android");
    }
}

/*
 * Counterpart of the removal step: takes and clears jsNestView, then marks JS as added and
 * registers a new WebAppInterface under the name "android"; a null view does nothing.
 */
package com.mycompany.app.web;

class WebViewActivity$209 implements Runnable {
    public final WebViewActivity activity;

    public WebViewActivity$209(WebViewActivity activity) {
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
        webNestView.setJsAdded(true);
        webNestView.addJavascriptInterface(activity.new WebAppInterface(), "android");
    }
}

/*
 * Fourth step of the popup chain: applies the static setWebSettings to popupWebView, then posts
 * the step that installs its listeners.
 */
package com.mycompany.app.web;

class WebViewActivity$294$1 implements Runnable {
    public final WebViewActivity$294 parent;

    public WebViewActivity$294$1(WebViewActivity$294 parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        WebViewActivity.setWebSettings(this.parent.activity.popupWebView);
        if (this.parent.activity.mainView != null) {
            this.parent.activity.mainView.post(new WebViewActivity$294$1$1(this));
        }
    }
}

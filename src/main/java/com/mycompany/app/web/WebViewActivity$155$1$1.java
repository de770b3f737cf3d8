/*
 * Middle step: it attaches the web view to the web frame with attachView, using 0, then posts the
 * handoff step on the main view.
 */
package com.mycompany.app.web;

class WebViewActivity$155$1$1 implements Runnable {
    public final WebViewActivity$155$1 owner;

    public WebViewActivity$155$1$1(WebViewActivity$155$1 owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        WebViewActivity activity = this.owner.owner.activity;
        activity.attachView(activity.webFrame, activity.webView, 0);
        if(activity.mainView != null) {
            activity.mainView.post(new WebViewActivity$155$1$1$1(this));
        }

    }
}

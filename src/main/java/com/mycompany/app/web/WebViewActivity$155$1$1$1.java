/*
 * Last step after the web view is reattached: it moves the reload flag and URL into finishFlag and
 * finishUrl, then posts WebViewActivity$156 on the main view.
 */
package com.mycompany.app.web;

class WebViewActivity$155$1$1$1 implements Runnable {
    public final WebViewActivity$155$1$1 owner;

    public WebViewActivity$155$1$1$1(WebViewActivity$155$1$1 owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        WebViewActivity activity = this.owner.owner.owner.activity;
        boolean flag = activity.reloadFlag;
        String url = activity.reloadUrl;
        // Nulled so the reload URL is handed on only once.
        activity.reloadUrl = null;
        activity.finishFlag = flag;
        activity.finishUrl = url;
        if(activity.mainView != null) {
            activity.mainView.post(new WebViewActivity$156(activity));
        }

    }
}

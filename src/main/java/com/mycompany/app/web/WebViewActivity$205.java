/*
 * Third rebuild step: sets up the web client for the new view and posts WebViewActivity$205$1 on
 * mainView; the chain stops here if mainView is null.
 */
package com.mycompany.app.web;

import android.view.View;

class WebViewActivity$205 implements Runnable {
    public final WebViewActivity activity;

    public WebViewActivity$205(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        WebViewActivity activity = this.activity;
        activity.initWebClient(activity.webView);
        View view = activity.mainView;
        if (view != null) {
            view.post(new WebViewActivity$205$1(this));
        }
    }
}

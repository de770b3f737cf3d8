/*
 * Second rebuild step: applies web settings to the new view, then posts WebViewActivity$205 on
 * mainView so the next step runs on a later UI-thread pass.
 */
package com.mycompany.app.web;

import android.view.View;

class WebViewActivity$204 implements Runnable {
    public final WebViewActivity activity;

    public WebViewActivity$204(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        WebViewActivity activity = this.activity;
        activity.initWebSettings(activity.webView);
        View view = activity.mainView;
        if (view != null) {
            view.post(new WebViewActivity$205(activity));
        }
    }
}

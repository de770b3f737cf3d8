/*
 * Second step of a data wipe, run on the main handler after web data is cleared. It resets the app
 * data through MainUtil and then schedules WebViewActivity$509 through postLater.
 */
package com.mycompany.app.web;

import com.mycompany.app.main.MainUtil;

class WebViewActivity$508$1$1 implements Runnable {
    public final WebViewActivity$508$1 activity;

    public WebViewActivity$508$1$1(final WebViewActivity$508$1 activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        MainUtil.resetData(this.activity.activity.activity.context);
        this.activity.activity.activity.postLater(new WebViewActivity$509(this.activity.activity.activity));
    }
}

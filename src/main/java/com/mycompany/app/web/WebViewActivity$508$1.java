/*
 * First step of a data wipe: clears web data through MainUtil, then posts WebViewActivity$508$1$1
 * so the app data reset always follows the clear. Without a handler the chain stops after the
 * clear.
 */
package com.mycompany.app.web;

import com.mycompany.app.main.MainUtil;

class WebViewActivity$508$1 implements Runnable {
    public final WebViewActivity$508 activity;

    public WebViewActivity$508$1(final WebViewActivity$508 activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        MainUtil.clearWebData(this.activity.activity.context);
        if (this.activity.activity.mainHandler == null) {
            return;
        }
        this.activity.activity.mainHandler.post(new WebViewActivity$508$1$1(this));
    }
}

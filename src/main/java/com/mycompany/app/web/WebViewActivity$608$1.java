/*
 * When run, starts WebViewActivity$610 through MainApp.runTask, but only while the activity's
 * mHideAnim is set.
 */
package com.mycompany.app.web;

import com.mycompany.app.main.MainApp;

class WebViewActivity$608$1 implements Runnable {
    public final WebViewActivity$608 owner;

    public WebViewActivity$608$1(WebViewActivity$608 webViewActivity$608) {
        this.owner = webViewActivity$608;
    }

    @Override
    public final void run() {
        // A null mHideAnim means nothing is started and the run does nothing.
        if (this.owner.activity.mHideAnim != null) {
            MainApp.runTask(this.owner.activity.context, new WebViewActivity$610(this.owner.activity));
        }
    }
}

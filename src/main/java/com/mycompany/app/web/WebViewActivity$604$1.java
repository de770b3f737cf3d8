/*
 * When run, starts WebViewActivity$601 through MainApp.runTask, but only while the activity's
 * mShowAnim is set.
 */
package com.mycompany.app.web;

import com.mycompany.app.main.MainApp;

class WebViewActivity$604$1 implements Runnable {
    public final WebViewActivity$604 owner;

    public WebViewActivity$604$1(WebViewActivity$604 webViewActivity$604) {
        this.owner = webViewActivity$604;
    }

    @Override
    public final void run() {
        // A null mShowAnim means nothing is started and the run does nothing.
        if (this.owner.activity.mShowAnim != null) {
            MainApp.runTask(this.owner.activity.context, new WebViewActivity$601(this.owner.activity));
        }
    }
}

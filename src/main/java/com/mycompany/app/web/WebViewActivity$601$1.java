/*
 * Runnable that, while the activity's bodyAnimator is still set, hands a new WebViewActivity$601
 * task for the same activity to MainApp.runTask; otherwise it does nothing.
 */
package com.mycompany.app.web;

import com.mycompany.app.main.MainApp;

class WebViewActivity$601$1 implements Runnable {
    public WebViewActivity$601$1(WebViewActivity$601 owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        if (this.owner.activity.bodyAnimator == null) {
            return;
        }
        MainApp.runTask(this.owner.activity.context, new WebViewActivity$601(this.owner.activity));
    }

    public final WebViewActivity$601 owner;
}

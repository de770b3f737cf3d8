/*
 * Middle step of the posted chain: prepares the bars, then queues the menu step, so each step runs
 * in its own turn of the main view's queue.
 */
package com.mycompany.app.web;

class WebViewActivity$7$1$1$1$1 implements Runnable {
    public final WebViewActivity$7$1$1$1 activity;
    public WebViewActivity$7$1$1$1$1(WebViewActivity$7$1$1$1 activity) {
        this.activity = activity;
    }
    @Override
    public final void run() {
        WebViewActivity parent = activity.activity.parent.parent.activity;

        parent.prepareBars();
        if (parent.mainView == null) return;
        parent.mainView.post(new WebViewActivity$7$1$1$1$1$1(this));
    }
}

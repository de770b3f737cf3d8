/*
 * Final step of the posted start-up chain: prepares menus, then either clears mStartRunning when
 * no web view exists or queues WebViewActivity$8.
 */
package com.mycompany.app.web;

class WebViewActivity$7$1$1$1$1$1 implements Runnable {
    public final WebViewActivity$7$1$1$1$1 activity;
    public WebViewActivity$7$1$1$1$1$1(WebViewActivity$7$1$1$1$1 activity) {
        this.activity = activity;
    }
    @Override
    public final void run() {
        // Reaches the activity through the enclosing runnables' fields.
        WebViewActivity parent = activity.activity.activity.parent.parent.activity;

        parent.prepareMenus();
        if (parent.webView == null) {
            parent.mStartRunning = false;
            return;
        }
        if (parent.mainView != null) {
            parent.mainView.post(new WebViewActivity$8(parent));
        }
    }
}

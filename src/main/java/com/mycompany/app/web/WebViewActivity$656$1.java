/*
 * Posted by $656 once the tab state is saved; it calls exitNow on the activity reached through
 * that listener.
 */
package com.mycompany.app.web;

class WebViewActivity$656$1 implements Runnable {
    public final WebViewActivity$656 bundleListener;

    public WebViewActivity$656$1(WebViewActivity$656 listener) {
        this.bundleListener = listener;
    }

    @Override
    public void run() {
        this.bundleListener.activity.exitNow();
    }
}

/*
 * Posted by $663 after a bundle save completes; it runs the activity's afterBundleSave through
 * that listener.
 */
package com.mycompany.app.web;

class WebViewActivity$663$1 implements Runnable {
    public final WebViewActivity$663 bundleListener;

    public WebViewActivity$663$1(WebViewActivity$663 listener) {
        this.bundleListener = listener;
    }

    @Override
    public void run() {
        this.bundleListener.activity.afterBundleSave();
    }
}

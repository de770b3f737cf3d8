/*
 * Runnable that calls onBundleReady on the activity held by its WebViewActivity$659 listener.
 */
package com.mycompany.app.web;

class WebViewActivity$659$1 implements Runnable {
    public final WebViewActivity$659 listener;

    public WebViewActivity$659$1(WebViewActivity$659 listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        listener.webActivity.onBundleReady();
    }
}

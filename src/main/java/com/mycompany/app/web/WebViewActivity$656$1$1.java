/*
 * First step of the chain: clears the web view cache, including disk files, then posts the
 * history-clearing step.
 */
package com.mycompany.app.web;

class WebViewActivity$656$1$1 implements Runnable {
    public final WebViewActivity$656$1 listener;

    public WebViewActivity$656$1$1(WebViewActivity$656$1 listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        if (listener.bundleListener.activity.webView != null) {
            // Failures are printed and ignored; a null web view skips the clear but the chain
            // still proceeds.
            try {
                listener.bundleListener.activity.webView.clearCache(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Without a handler the remaining steps never run.
        if (listener.bundleListener.activity.mainHandler == null) {
            return;
        }
        listener.bundleListener.activity.mainHandler.post(new WebViewActivity$656$1$1$1(this));
    }
}

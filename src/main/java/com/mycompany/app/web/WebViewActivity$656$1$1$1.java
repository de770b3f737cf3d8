/*
 * Middle step of the chain: clears the web view's back-forward history, then posts the step that
 * closes the restart dialog.
 */
package com.mycompany.app.web;

class WebViewActivity$656$1$1$1 implements Runnable {
    public final WebViewActivity$656$1$1 listener;

    public WebViewActivity$656$1$1$1(WebViewActivity$656$1$1 listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        if (listener.listener.bundleListener.activity.webView != null) {
            // Any exception is printed and swallowed so the chain still continues.
            try {
                listener.listener.bundleListener.activity.webView.clearHistory();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // A missing handler ends the chain here, leaving the dialog open.
        if (listener.listener.bundleListener.activity.mainHandler == null) {
            return;
        }
        listener.listener.bundleListener.activity.mainHandler.post(new WebViewActivity$656$1$1$1$1(this));
    }
}

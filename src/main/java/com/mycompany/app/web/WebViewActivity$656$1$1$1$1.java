/*
 * Last step of a chain of posted tasks: closes the restart dialog, then continues the restart on
 * the activity reached through four listener links.
 */
package com.mycompany.app.web;

class WebViewActivity$656$1$1$1$1 implements Runnable {
    public final WebViewActivity$656$1$1$1 listener;

    public WebViewActivity$656$1$1$1$1(WebViewActivity$656$1$1$1 listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        listener.listener.listener.listener.activity.closeRestartDialog();
        WebViewActivity.continueRestart(listener.listener.listener.listener.activity);
    }
}

/*
 * Posted by WebViewActivity$654$3; closes the guide dialog first and then continues the restart.
 */
package com.mycompany.app.web;

class WebViewActivity$654$3$1 implements Runnable {
    public final WebViewActivity$654$3 listener;

    public WebViewActivity$654$3$1(WebViewActivity$654$3 listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        listener.listener.activity.closeGuideDialog();
        WebViewActivity.continueRestart(listener.listener.activity);
    }
}

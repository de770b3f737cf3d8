/*
 * Calls setVideoPlay with true and the negation of videoPaused. A paused video passes false and a
 * playing one passes true.
 */
package com.mycompany.app.web;

class WebViewActivity$EventReceiver$6 implements Runnable {
    public final WebViewActivity.EventReceiver receiver;

    public WebViewActivity$EventReceiver$6(WebViewActivity.EventReceiver eventReceiver) {
        this.receiver = eventReceiver;
    }

    @Override // java.lang.Runnable
    public final void run() {
        WebViewActivity webViewActivity = this.receiver.activity;
        webViewActivity.setVideoPlay(true, !webViewActivity.videoPaused);
    }
}

/*
 * Checks that mainView exists, then hands the text handling to runTask through
 * WebViewActivity$EventReceiver$2$1, which checks mainView again when it runs.
 */
package com.mycompany.app.web;

class WebViewActivity$EventReceiver$2 implements Runnable {
    public final WebViewActivity.EventReceiver receiver;

    public WebViewActivity$EventReceiver$2(WebViewActivity.EventReceiver eventReceiver) {
        this.receiver = eventReceiver;
    }

    @Override // java.lang.Runnable
    public final void run() {
        WebViewActivity webViewActivity = this.receiver.activity;
        if (webViewActivity.mainView == null) {
            return;
        }
        webViewActivity.runTask(new WebViewActivity$EventReceiver$2$1(this));
    }
}

/*
 * Runnable that asks the activity, reached through the WebViewActivity$545 instance it holds, to
 * refresh its media with the flag true.
 */
package com.mycompany.app.web;

class WebViewActivity$545$1 implements Runnable {

    public final WebViewActivity$545 outer;

    public WebViewActivity$545$1(WebViewActivity$545 outer) {
        this.outer = outer;
    }

    @Override
    public final void run() {
        WebViewActivity activity = outer.activity;
        int state = WebViewActivity.appState;
        activity.refreshMedia(true);
    }
}

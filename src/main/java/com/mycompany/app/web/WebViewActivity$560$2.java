/*
 * Runnable that asks the owning activity to redraw its dark-mode view when run.
 */
package com.mycompany.app.web;

class WebViewActivity$560$2 implements Runnable {
    public final WebViewActivity$560 listener;

    public WebViewActivity$560$2(WebViewActivity$560 listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        int i = WebViewActivity.sInitValue;
        listener.activity.refreshDarkView();
    }
}

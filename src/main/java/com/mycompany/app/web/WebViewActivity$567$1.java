package com.mycompany.app.web;

/**
 * Runnable that runTask receives from WebViewActivity$567.onApply; it calls updateTts on the
 * owning activity.
 */
class WebViewActivity$567$1 implements Runnable {
    public final WebViewActivity$567 listener;

    public WebViewActivity$567$1(WebViewActivity$567 listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        this.listener.activity.updateTts();
    }
}

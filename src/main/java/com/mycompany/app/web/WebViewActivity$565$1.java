/*
 * Runnable that starts text-to-speech for the activity held by its listener when run.
 */
package com.mycompany.app.web;

class WebViewActivity$565$1 implements Runnable {
    public final WebViewActivity$565 listener;

    public WebViewActivity$565$1(WebViewActivity$565 listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        WebViewActivity.startTts(listener.activity);
    }
}

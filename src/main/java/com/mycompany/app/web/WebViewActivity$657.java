package com.mycompany.app.web;

class WebViewActivity$657 implements Runnable {
    public final WebViewActivity activity;

    public WebViewActivity$657(WebViewActivity webViewActivity) {
        this.activity = webViewActivity;
    }

    /**
     * Restarts the browser (the restart guide confirmed).
     */
    @Override
    public void run() {
        WebViewActivity.startRestart(this.activity);
    }
}

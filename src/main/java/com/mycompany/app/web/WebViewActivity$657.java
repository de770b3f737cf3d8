package com.mycompany.app.web;

class WebViewActivity$657 implements Runnable {
    public final WebViewActivity activity;

    public WebViewActivity$657(WebViewActivity webViewActivity) {
        this.activity = webViewActivity;
    }

    /**
     * Posted task that hands control to the activity's pending work.
     */
    @Override
    public void run() {
        WebViewActivity.runPending(this.activity);
    }
}

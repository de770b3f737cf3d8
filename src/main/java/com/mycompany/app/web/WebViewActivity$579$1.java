package com.mycompany.app.web;

class WebViewActivity$579$1 implements Runnable {
    public final WebViewActivity$579 listener;
    public final String text;

    public WebViewActivity$579$1(WebViewActivity$579 listener, String text) {
        this.listener = listener;
        this.text = text;
    }

    @Override
    public final void run() {
        // Posted on the main view after the read dialog hands off the url. The reader paused the
        // page of the screen and goes without closing, so the page resumes here.
        if (this.listener.activity.webView != null) {
            this.listener.activity.webView.onResume();
        }
        this.listener.activity.addNewTab(null, this.text, true, null);
    }
}

package com.mycompany.app.web;

/**
 * Pushes the current color mode to the web view.
 */
class WebViewActivity$90 implements Runnable
{
    public final WebViewActivity activity;
    
    public WebViewActivity$90(final WebViewActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void run() {
        if (this.activity.webView == null) {
            return;
        }
        // Nothing happens without a web view.
        this.activity.webView.setColorMode(this.activity.colorMode);
    }
}

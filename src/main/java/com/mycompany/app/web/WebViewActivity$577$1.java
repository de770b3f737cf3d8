/*
 * Runnable that captures a URL and, when run, has the activity open it as a new page.
 */
package com.mycompany.app.web;

class WebViewActivity$577$1 implements Runnable {
    public final WebViewActivity$577 outer;
    /**
     * Final, so the page opened is the one given at construction.
     */
    public final String url;

    public WebViewActivity$577$1(WebViewActivity$577 outer, String url) {
        this.outer = outer;
        this.url = url;
    }

    @Override
    public final void run() {
        WebViewActivity webViewActivity = outer.activity;
        int i = WebViewActivity.sInitValue;
        webViewActivity.openNewUrl(null, this.url, true, null);
    }
}

/*
 * Takes the URL held in pdfTabUrl, clears the field so it is used only once, and opens it in a new
 * tab with no callback.
 */
package com.mycompany.app.web;

class WebViewActivity$302$1 implements Runnable {
    public final WebViewActivity$302 owner;

    public WebViewActivity$302$1(WebViewActivity$302 owner) {
        this.owner = owner;
    }

    @Override  // java.lang.Runnable
    public final void run() {
        WebViewActivity webViewActivity = this.owner.activity;
        String url = webViewActivity.pdfTabUrl;
        webViewActivity.pdfTabUrl = null;
        this.owner.activity.addNewTab(null, url, true, null);
    }
}

/*
 * Background task that takes the pending filter, clears the field, and applies the filter to the
 * activity's current web view through WebClean.applyFilter.
 */
package com.mycompany.app.web;

class WebViewActivity$443$1
implements Runnable {
    public final WebViewActivity$443 this$1;

    public WebViewActivity$443$1(WebViewActivity$443 webViewActivity$443) {
        this.this$1 = webViewActivity$443;
    }

    @Override
    public final void run() {
        String string = this.this$1.activity.pendingFilter;
        this.this$1.activity.pendingFilter = null;
        WebClean.applyRule(this.this$1.activity.webView, string);
    }
}

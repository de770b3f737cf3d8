/*
 * Starts a WebClean run using the activity's context and the apply flag given at construction. The
 * third argument is false, and nothing runs when webClean is null.
 */
package com.mycompany.app.web;

class WebViewActivity$665 implements Runnable {
    public final WebViewActivity activity;
    public final boolean apply;

    public WebViewActivity$665(WebViewActivity webViewActivity, boolean apply) {
        this.activity = webViewActivity;
        this.apply = apply;
    }

    @Override
    public void run() {
        WebClean webClean = this.activity.webClean;
        if (webClean != null) {
            webClean.startClean(this.activity.context, this.apply, false);
        }
    }
}

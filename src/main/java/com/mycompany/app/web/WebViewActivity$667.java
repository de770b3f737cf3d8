/*
 * Does the same as $665: it calls webClean.startClean with the activity's context, the stored
 * apply flag and false, and skips the call when webClean is null.
 */
package com.mycompany.app.web;

class WebViewActivity$667 implements Runnable {
    public final WebViewActivity activity;
    public final boolean apply;

    public WebViewActivity$667(WebViewActivity webViewActivity, boolean apply) {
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

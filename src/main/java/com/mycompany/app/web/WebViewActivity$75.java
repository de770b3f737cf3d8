/*
 * Reacts to the result of a back navigation request.
 */
package com.mycompany.app.web;

import com.mycompany.app.pref.PrefWeb;

class WebViewActivity$75 implements WebViewActivity.PrevBackListener
{
    public final WebViewActivity activity;
    
    public WebViewActivity$75(final WebViewActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onBackResult(final boolean done) {
        if (this.activity.webView == null) {
            return;
        }
        // When going back failed, the bar shows the web view's current progress and any load in
        // flight is stopped.
        if (!done) {
            this.activity.updateProgress(this.activity.webView.getProgress());
            this.activity.webView.stopLoading();
            return;
        }
        // On success, backValue is re-read from preferences only when the activity asked to keep
        // it.
        if (this.activity.keepBackValue) {
            this.activity.backValue = PrefWeb.backValue;
        }
    }
}

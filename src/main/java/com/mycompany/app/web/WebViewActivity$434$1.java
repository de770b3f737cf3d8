/*
 * Runnable that takes the activity's pending rule and applies it to the activity's web view via
 * WebClean.
 */
package com.mycompany.app.web;

class WebViewActivity$434$1 implements Runnable {
    public final WebViewActivity$434 outerRunnable;

    public WebViewActivity$434$1(WebViewActivity$434 outerRunnable) {
        this.outerRunnable = outerRunnable;
    }

    @Override
    public final void run() {
        WebViewActivity activity = this.outerRunnable.activity;
        String rule = activity.pendingRule;
        // Cleared before applying so a later run does not reapply it.
        activity.pendingRule = null;
        WebClean.applyRule(activity.webView, rule);
    }
}

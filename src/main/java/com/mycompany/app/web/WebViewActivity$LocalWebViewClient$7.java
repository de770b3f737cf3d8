/*
 * Runnable that, when run, passes its client's activity to the static
 * WebViewActivity.updateProgress.
 */
package com.mycompany.app.web;

class WebViewActivity$LocalWebViewClient$7 implements Runnable {
    public final WebViewActivity.LocalWebViewClient parent;

    public WebViewActivity$LocalWebViewClient$7(WebViewActivity.LocalWebViewClient parent) {
        this.parent = parent;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // The parent's activity field is looked up each time run executes, not stored here.
        WebViewActivity.updateProgress(this.parent.activity);
    }
}

/*
 * Runnable that, when run, passes its client's activity to the static
 * WebViewActivity.updateNavBar.
 */
package com.mycompany.app.web;

class WebViewActivity$LocalWebViewClient$4 implements Runnable {
    public final WebViewActivity.LocalWebViewClient parent;

    public WebViewActivity$LocalWebViewClient$4(WebViewActivity.LocalWebViewClient parent) {
        this.parent = parent;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // The activity is read through the parent at run time, not captured at construction.
        WebViewActivity.updateNavBar(this.parent.activity);
    }
}

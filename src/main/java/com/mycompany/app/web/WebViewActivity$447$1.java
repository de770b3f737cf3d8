/*
 * Once both the area view and the web view exist, attaches a WebViewActivity$450 touch listener to
 * the web view, then always clears the area-script busy flag.
 */
package com.mycompany.app.web;

class WebViewActivity$447$1 implements Runnable {
    public final WebViewActivity$447 parent;

    public WebViewActivity$447$1(WebViewActivity$447 parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        if (this.parent.activity.areaView != null) {
            if (this.parent.activity.webView != null) {
                this.parent.activity.webView.setOnTouchListener(new WebViewActivity$450(this.parent.activity));
            }
        }
        // Reset even when no listener was attached, so a later area script can run.
        this.parent.activity.mAreaScriptBusy = false;
    }
}

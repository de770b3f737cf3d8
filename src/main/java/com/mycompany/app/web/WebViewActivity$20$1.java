/*
 * Delayed restore step that calls restoreView only if the activity is not in the background when
 * it runs.
 */
package com.mycompany.app.web;

class WebViewActivity$20$1 implements Runnable {
    public final WebViewActivity$20 outer;

    public WebViewActivity$20$1(WebViewActivity$20 outer) {
        this.outer = outer;
    }

    @Override
    public final void run() {
        if (!this.outer.activity.isBackground) {
            WebViewActivity.restoreView(this.outer.activity, true);
        }
    }
}

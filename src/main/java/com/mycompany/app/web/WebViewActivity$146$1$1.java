/*
 * Second step of the chain: it applies the activity's settings, then posts the final step onto
 * mainView's queue.
 */
package com.mycompany.app.web;

class WebViewActivity$146$1$1 implements Runnable {
    public final WebViewActivity$146$1 outer;

    public WebViewActivity$146$1$1(WebViewActivity$146$1 outer) {
        this.outer = outer;
    }

    @Override
    public final void run() {
        this.outer.outer.activity.applySettings();
        if (this.outer.outer.activity.mainView != null) {
            this.outer.outer.activity.mainView.post(new WebViewActivity$146$1$1$1(this));
        }
    }
}

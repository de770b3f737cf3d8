/*
 * Sets captureScroll on the activity, then runs a task of the same type that list position 0 runs
 * with the flag cleared.
 */
package com.mycompany.app.web;

class WebViewActivity$378$1 implements Runnable {
    public final WebViewActivity$378 outer;

    public WebViewActivity$378$1(WebViewActivity$378 outer) {
        this.outer = outer;
    }

    @Override
    public final void run() {
        this.outer.activity.captureScroll = true;
        this.outer.activity.runTask(new WebViewActivity$380(this.outer.activity));
    }
}

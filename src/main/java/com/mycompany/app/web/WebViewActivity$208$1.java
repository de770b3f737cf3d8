/*
 * Defers the clean-up by handing runTask a new inner runnable that reaches the activity through
 * this instance.
 */
package com.mycompany.app.web;

class WebViewActivity$208$1 implements Runnable {
    public final WebViewActivity$208 this$1;

    public WebViewActivity$208$1(WebViewActivity$208 activity) {
        this.this$1 = activity;
    }

    @Override
    public final void run() {
        this.this$1.activity.runTask(new WebViewActivity$208$1$1(this));
    }
}

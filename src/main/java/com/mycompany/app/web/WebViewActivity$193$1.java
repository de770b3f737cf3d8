/*
 * Runnable that, when run, calls WebViewActivity.setRateBar for the parent's activity with flags
 * true, then false.
 */
package com.mycompany.app.web;

class WebViewActivity$193$1 implements Runnable {
    public final WebViewActivity$193 parent;

    public WebViewActivity$193$1(WebViewActivity$193 parent) {
        super();
        this.parent = parent;
    }

    @Override
    public final void run() {
        WebViewActivity.setRateBar(this.parent.activity, true, false);
    }
}

/*
 * The last step of the tab-reset sequence: it runs from the main view's queue and ends the
 * activity's tab change.
 */
package com.mycompany.app.web;

class WebViewActivity$130$1$1$1 implements Runnable {
    public final WebViewActivity$130$1$1 parent;

    public WebViewActivity$130$1$1$1(WebViewActivity$130$1$1 parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        this.parent.parent.parent.activity.endTabChange();
    }
}

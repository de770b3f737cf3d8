/*
 * Final posted step of a layout update: reapplies the layout, then clears the pending-layout flag
 * once that call returns.
 */
package com.mycompany.app.web;

class WebViewActivity$173$1$1 implements Runnable {
    public final WebViewActivity$173$1 parent;

    public WebViewActivity$173$1$1(WebViewActivity$173$1 parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        WebViewActivity activity2 = parent.parent.activity;
        activity2.applyLayout();
        parent.parent.activity.isLayoutPending = false;
    }
}

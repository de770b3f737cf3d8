/*
 * Runnable that, when run, calls refreshVideoIcon(true) on the activity held by its parent object.
 */
package com.mycompany.app.web;

class WebViewActivity$550$1 implements Runnable {
    public final WebViewActivity$550 parent;

    public WebViewActivity$550$1(WebViewActivity$550 parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        int i = WebViewActivity.sState;
        this.parent.activity.refreshVideoIcon(true);
    }
}

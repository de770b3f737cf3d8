/*
 * Takes mCheckUrl and clears it before passing it to checkBookState. Each value is consumed once,
 * and a later dismissal has to set a fresh one.
 */
package com.mycompany.app.web;

class WebViewActivity$335$1 implements Runnable {
    public final WebViewActivity$335 parent;

    public WebViewActivity$335$1(WebViewActivity$335 p) {
        this.parent = p;
    }

    @Override
    public final void run() {
        String select = this.parent.activity.mCheckUrl;
        this.parent.activity.mCheckUrl = null;
        WebViewActivity.checkBookState(this.parent.activity, select);
    }
}

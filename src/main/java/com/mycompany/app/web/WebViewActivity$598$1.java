/*
 * Carries a boolean captured when this Runnable was built and, when run, passes it to the outer
 * activity's onCheckResult.
 */
package com.mycompany.app.web;

class WebViewActivity$598$1 implements Runnable {
    public final WebViewActivity$598 parent;
    public final boolean flag;

    public WebViewActivity$598$1(WebViewActivity$598 webViewActivity$598, boolean z) {
        this.parent = webViewActivity$598;
        this.flag = z;
    }

    @Override
    public final void run() {
        // The flag is the one fixed in the constructor, so later runs repeat the same value.
        this.parent.activity.onCheckResult(this.flag);
    }
}

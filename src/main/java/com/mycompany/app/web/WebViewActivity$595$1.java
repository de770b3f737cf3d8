/*
 * Runnable that stores a boolean when built and, when run, passes it to applyMaxMode on its
 * parent's activity.
 */
package com.mycompany.app.web;

class WebViewActivity$595$1 implements Runnable {
    public final WebViewActivity$595 parent;
    public final boolean isMax;

    public WebViewActivity$595$1(final WebViewActivity$595 parent, final boolean isMax) {
        this.parent = parent;
        this.isMax = isMax;
    }

    @Override
    public final void run() {
        this.parent.activity.applyMaxMode(this.isMax);
    }
}

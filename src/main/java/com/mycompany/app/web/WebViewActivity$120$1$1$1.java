/*
 * Sets up newTabFrame with newTabView in mode 1. It then hands the final step to runAfterPause
 * instead of posting it on mainView.
 */
package com.mycompany.app.web;

class WebViewActivity$120$1$1$1 implements Runnable {
    public final WebViewActivity$120$1$1 outer;
    
    public WebViewActivity$120$1$1$1(final WebViewActivity$120$1$1 outer) {
        this.outer = outer;
    }
    
    @Override
    public final void run() {
        final WebNestView view = this.outer.outer.outer.activity.newTabView;
        this.outer.outer.outer.activity.setupWebFrame(this.outer.outer.outer.activity.newTabFrame, view, 1);
        this.outer.outer.outer.activity.runAfterPause(new WebViewActivity$120$1$1$1$1(this));
    }
}

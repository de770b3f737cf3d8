/*
 * Installs the callbacks on newTabView through the static setupWebCallbacks, then posts
 * WebViewActivity$120$1$1$1 on mainView.
 */
package com.mycompany.app.web;

class WebViewActivity$120$1$1 implements Runnable {
    public final WebViewActivity$120$1 outer;
    
    public WebViewActivity$120$1$1(final WebViewActivity$120$1 outer) {
        this.outer = outer;
    }
    
    @Override
    public final void run() {
        WebViewActivity.setupWebCallbacks(this.outer.outer.activity.newTabView);
        // If mainView is null the chain stops here, and the newTab fields stay set.
        if (this.outer.outer.activity.mainView == null) {
            return;
        }
        this.outer.outer.activity.mainView.post(new WebViewActivity$120$1$1$1(this));
    }
}

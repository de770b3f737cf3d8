/*
 * Runs after the insets animation ends, unless the inset is shown again by then. It updates the
 * web padding and resets the find view when one exists and is inactive.
 */
package com.mycompany.app.web;

class WebViewActivity$15$1$1 implements Runnable {
    public final WebViewActivity$15$1 owner;

    public WebViewActivity$15$1$1(WebViewActivity$15$1 owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        if (this.owner.owner.this$0.insetShown) {
            return;
        }
        this.owner.owner.this$0.updateWebPadding();
        if (this.owner.owner.this$0.findView != null && !this.owner.owner.this$0.findView.isActive) {
            this.owner.owner.this$0.resetFindView();
        }
    }
}

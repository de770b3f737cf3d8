/*
 * Runs when the insets animation finishes. It takes quick search out of busy mode and reapplies
 * the top inset, bar layout, and bottom and side insets, in that order. When the inset is hidden
 * and mainHandler exists, it posts WebViewActivity$15$1$1 to fix the padding and the find view.
 */
package com.mycompany.app.web;

class WebViewActivity$15$1 implements Runnable {
    public final WebViewActivity$15 owner;

    public WebViewActivity$15$1(WebViewActivity$15 owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        // Undoes what b() set when the animation began.
        this.owner.activity.insetsAnimating = false;
        if (this.owner.activity.quickSearch != null) {
            this.owner.activity.quickSearch.setBusyMode(false);
        }
        WebViewActivity.applyTopInset(this.owner.this$0);
        this.owner.this$0.updateBarLayout();
        WebViewActivity.applyBottomInset(this.owner.this$0);
        WebViewActivity.applySideInset(this.owner.this$0);
        if (this.owner.this$0.insetShown) {
            return;
        }
        if (this.owner.this$0.mainHandler == null) {
            return;
        }
        this.owner.this$0.mainHandler.post(new WebViewActivity$15$1$1(this));
    }
}

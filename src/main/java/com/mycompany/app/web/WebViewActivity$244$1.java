package com.mycompany.app.web;

/**
 * Task that clears the activity's actionLocked flag, which it reaches through the owner's this$0
 * field.
 */
class WebViewActivity$244$1 implements Runnable {
    public final WebViewActivity$244 owner;

    public WebViewActivity$244$1(WebViewActivity$244 owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.this$0.actionLocked = false;
    }
}

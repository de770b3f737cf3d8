/*
 * Last step of the reset chain begun by WebViewActivity$147. It moves resetFront and resetKey into
 * doneFront and doneKey, then posts WebViewActivity$148 to finish the page change.
 */
package com.mycompany.app.web;

class WebViewActivity$147$1$1$1 implements Runnable {
    public final WebViewActivity$147$1$1 owner;

    public WebViewActivity$147$1$1$1(WebViewActivity$147$1$1 owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        boolean changeFront = this.owner.owner.owner.activity.resetFront;
        String changeKey = this.owner.owner.owner.activity.resetKey;
        // Only resetKey is cleared; resetFront keeps its value.
        this.owner.owner.owner.activity.resetKey = null;
        this.owner.owner.owner.activity.doneFront = changeFront;
        this.owner.owner.owner.activity.doneKey = changeKey;
        if (this.owner.owner.owner.activity.mainView != null) {
            this.owner.owner.owner.activity.mainView.post(new WebViewActivity$148(this.owner.owner.owner.activity));
        }
    }
}

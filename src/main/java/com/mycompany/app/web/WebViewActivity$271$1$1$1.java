/*
 * Fourth step of the chain started by WebViewActivity$271. While a fullscreen view exists it sets
 * both window colors to the same fixed value and posts WebViewActivity$272 on the main view;
 * otherwise it clears isUpdating and ends the chain.
 */
package com.mycompany.app.web;

class WebViewActivity$271$1$1$1 implements Runnable {
    public final WebViewActivity$271$1$1 owner;

    public WebViewActivity$271$1$1$1(WebViewActivity$271$1$1 owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        if (this.owner.owner.owner.activity.fullscreenView == null) {
            this.owner.owner.owner.activity.isUpdating = false;
        } else {
            this.owner.owner.owner.activity.setWindowColors(this.owner.owner.owner.activity.getWindow(), -16777216, -16777216);
            if (this.owner.owner.owner.activity.mainView != null) {
                this.owner.owner.owner.activity.mainView.post(new WebViewActivity$272(this.owner.owner.owner.activity));
            }
        }
    }
}

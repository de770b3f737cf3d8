/*
 * Third step of the chain started by WebViewActivity$271. While a fullscreen view exists it
 * applies the window state with false and posts the fourth step; once the fullscreen view is gone
 * it clears isUpdating instead.
 */
package com.mycompany.app.web;

class WebViewActivity$271$1$1 implements Runnable {
    public final WebViewActivity$271$1 owner;

    public WebViewActivity$271$1$1(WebViewActivity$271$1 owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        if (this.owner.owner.activity.fullscreenView == null) {
            this.owner.owner.activity.isUpdating = false;
        } else {
            WebViewActivity.applyWindowState(this.owner.owner.activity, false);
            if (this.owner.owner.activity.mainView != null) {
                this.owner.owner.activity.mainView.post(new WebViewActivity$271$1$1$1(this));
            }
        }
    }
}

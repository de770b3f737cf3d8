/*
 * Second step of the chain started by WebViewActivity$271. If a fullscreen view still exists it
 * resets the video layout with both flags false and posts the third step; otherwise it clears
 * isUpdating.
 */
package com.mycompany.app.web;

class WebViewActivity$271$1 implements Runnable {
    public final WebViewActivity$271 owner;

    public WebViewActivity$271$1(WebViewActivity$271 owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        if (this.owner.activity.fullscreenView == null) {
            this.owner.activity.isUpdating = false;
        } else {
            this.owner.activity.resetVideoLayout(false, false);
            if (this.owner.activity.mainView != null) {
                this.owner.activity.mainView.post(new WebViewActivity$271$1$1(this));
            }
        }
    }
}

/*
 * First step of a chain of runnables, each posted on the main view so that every step runs on a
 * later pass. With a fullscreen view present, this step clears the web body's filter color,
 * disables the key helper and posts the next step. Each step ends the chain by clearing isUpdating
 * once the fullscreen view is gone.
 */
package com.mycompany.app.web;

class WebViewActivity$271 implements Runnable {
    public final WebViewActivity activity;

    public WebViewActivity$271(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (this.activity.fullscreenView == null) {
            this.activity.isUpdating = false;
        } else {
            if (this.activity.webBody != null) {
                this.activity.webBody.setFilterColor(0);
            }

            if (this.activity.keyHelper != null) {
                this.activity.keyHelper.setEnabled(false, false);
            }

            if (this.activity.mainView != null) {
                this.activity.mainView.post(new WebViewActivity$271$1(this));
            }
        }
    }
}

/*
 * Runnable that puts the parent's activity into full mode unless that activity is paused.
 */
package com.mycompany.app.web;

class WebViewActivity$19$1 implements Runnable {
    public final WebViewActivity$19 parent;

    public WebViewActivity$19$1(WebViewActivity$19 parent) {
        super();
        this.parent = parent;
    }

    @Override
    public final void run() {
        // The paused flag is read only when run executes.
        if(this.parent.activity.mIsPaused) {
            return;
        }

        WebViewActivity.updateFullMode(this.parent.activity, true);
    }
}

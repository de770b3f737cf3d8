/*
 * Opens the activity's comic view at comicViewIndex, read when this task runs rather than when it
 * was posted.
 */
package com.mycompany.app.web;

class WebViewActivity$617$1$1 implements Runnable {
    public WebViewActivity$617$1$1(WebViewActivity$617$1 owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        WebViewActivity.openComicView(this.owner.owner.activity, this.owner.owner.activity.comicViewIndex);
    }

    public final WebViewActivity$617$1 owner;
}

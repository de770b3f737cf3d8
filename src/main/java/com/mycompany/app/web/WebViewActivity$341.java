/*
 * Reapplies deferred states. When mPendingIcon is set it refreshes the icon with its current
 * state, and when mPendingBook is set it reapplies mIsBookmarked. Neither flag is cleared here.
 */
package com.mycompany.app.web;

class WebViewActivity$341 implements Runnable {
    public final WebViewActivity activity;

    public WebViewActivity$341(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        boolean popWeb = this.activity.mPendingIcon;
        boolean book = this.activity.mPendingBook;
        if (popWeb) {
            this.activity.setIconState(this.activity.getIconState());
        }

        if (book) {
            this.activity.setBookmarked(this.activity.mIsBookmarked);
        }

    }
}

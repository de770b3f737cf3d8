/*
 * Reapplies the bookmark UI from two flags read once at the start. needSyncTitle recomputes and
 * sets the bookmark state, and needSyncBook resets the bookmark view from bookmarkFlag. Both can
 * run, and neither flag is cleared here.
 */
package com.mycompany.app.web;

class PendingStateRunnable implements Runnable {

    public final WebViewActivity activity;

    public PendingStateRunnable(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        WebViewActivity context = activity;
        boolean isTitleSync = context.needSyncTitle;
        boolean isBookSync = context.needSyncBook;
        if (isTitleSync) {
            context.setBookmarkState(context.getBookmarkState());
        }
        if (isBookSync) {
            context.setBookmarkView(context.bookmarkFlag);
        }
    }
}

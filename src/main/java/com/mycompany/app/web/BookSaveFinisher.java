/*
 * Finishes a bookmark removal once BookSaveRunnable has posted it: clears the bookmark indicator
 * if the page is still on the same URL, resets both pending fields and broadcasts the change.
 */
package com.mycompany.app.web;

import com.mycompany.app.main.MainUtil;

class BookSaveFinisher implements Runnable {

    public final BookSaveRunnable owner;

    public BookSaveFinisher(BookSaveRunnable owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        final int flag = WebViewActivity.stateFlag;
        // The page may have moved on while the delete ran, so comparing URLs leaves the indicator
        // of the page now shown untouched.
        if (MainUtil.isSameText(owner.activity.getCurrentUrl(false), owner.activity.bookPendingUrl)) {
            owner.activity.setBookmarkView(false);
        }
        owner.activity.bookPending = false;
        owner.activity.bookPendingUrl = null;
        MainUtil.notifyBookChanged(owner.activity.appContext, false);
    }
}

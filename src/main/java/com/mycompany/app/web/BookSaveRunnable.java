/*
 * Deletes the stored bookmark for bookPendingUrl, if there is one, then posts BookSaveFinisher to
 * the web body to update the UI and reset the pending state.
 */
package com.mycompany.app.web;

import com.mycompany.app.db.book.DbBookWeb;
import com.mycompany.app.main.MainUtil;

class BookSaveRunnable implements Runnable {

    public final WebViewActivity activity;

    public BookSaveRunnable(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        WebViewActivity context = activity;
        long wid = DbBookWeb.getBookId(context.appContext, context.bookPendingUrl);
        // A getBookId result of 0 or less means no stored entry, so nothing is deleted.
        if (wid > 0) {
            MainUtil.removeBookUrl(context.bookPendingUrl);
            DbBookWeb.deleteItem(context.appContext, wid);
        }
        // If the WebView or the web body is gone, the finisher is never posted, so bookPending and
        // bookPendingUrl stay set.
        if (context.webView != null && context.webBody != null) {
            context.webBody.post(new BookSaveFinisher(this));
        }
    }
}

/*
 * Deletes the bookmark stored for mDeleteUrl. It looks up the id and, when it is positive, removes
 * the url through MainUtil.removeBookUrl and deletes the row. It then posts the finishing step to
 * mainView when both the web view and main view exist.
 */
package com.mycompany.app.web;

import com.mycompany.app.db.book.DbBookWeb;
import com.mycompany.app.main.MainUtil;

class WebViewActivity$340 implements Runnable {
    public final WebViewActivity activity;

    public WebViewActivity$340(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        long id = DbBookWeb.getBookId(this.activity.context, this.activity.mDeleteUrl);
        // An id of 0 or less skips both removals, but the finishing step is still posted.
        if (id > 0L) {
            MainUtil.removeBookUrl(this.activity.mDeleteUrl);
            DbBookWeb.deleteItem(this.activity.context, id);
        }

        if (this.activity.webView == null) {
        } else if (this.activity.mainView == null) {
        } else {
            this.activity.mainView.post(new WebViewActivity$340$1(this));
        }
    }
}

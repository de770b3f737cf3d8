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
        // Only an existing bookmark, with an id above zero, has its url data and row removed.
        long id = DbBookWeb.getBookId(this.activity.mContext, this.activity.mDeleteUrl);
        if (id > 0L) {
            MainUtil.removeUrlData(this.activity.mDeleteUrl);
            DbBookWeb.deleteBook(this.activity.mContext, id);
        }

        if (this.activity.mWebView == null) {
        } else if (this.activity.mWebLayout == null) {
        } else {
            // The UI follow-up is skipped when the web view or layout is gone.
            this.activity.mWebLayout.post(new WebViewActivity$340$1(this));
        }
    }
}

/*
 * Gives the bookmark list dialog the current page's favicon, title and URL, read from the
 * activity's WebView each time one is asked for.
 */
package com.mycompany.app.web;

import android.graphics.Bitmap;

import com.mycompany.app.dialog.DialogWebBookList;

class BookInfoCallback implements DialogWebBookList.BookInfoListener {

    public final WebViewActivity activity;

    public BookInfoCallback(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Bitmap getIcon() {
        // Returns null when there is no WebView yet.
        if (activity.webView == null) {
            return null;
        }
        return activity.webView.getFavicon();
    }

    @Override
    public final String getTitle() {
        // Passes both the WebView and defaultTitle, and getViewTitle picks the title from them.
        return activity.getViewTitle(activity.webView, activity.defaultTitle);
    }

    @Override
    public final String getUrl() {
        final int flag = WebViewActivity.stateFlag;
        // Calls getCurrentUrl with true here, while BookSaveFinisher calls it with false.
        return activity.getCurrentUrl(true);
    }
}

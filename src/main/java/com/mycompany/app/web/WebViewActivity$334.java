/*
 * Supplies the bookmark list with the current page's details: the web view favicon, or null with
 * no web view; a title from getPageTitle for the web view and currentUrl; and the url from
 * getCurrentUrl(true). Each call reads the activity anew, so values follow the page at the time of
 * the call.
 */
package com.mycompany.app.web;

import android.graphics.Bitmap;

import com.mycompany.app.dialog.DialogWebBookList;

class WebViewActivity$334 implements DialogWebBookList.BookInfoListener {
    public final WebViewActivity activity;

    public WebViewActivity$334(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Bitmap getIcon() {
        if (this.activity.webView == null) {
            return null;
        } else {
            return this.activity.webView.getFavicon();
        }
    }

    @Override
    public final String getTitle() {
        return this.activity.getPageTitle(this.activity.webView, this.activity.currentUrl);
    }

    @Override
    public final String getUrl() {
        int staticValue = WebViewActivity.sStaticValue;
        return this.activity.getCurrentUrl(true);
    }
}

/*
 * Bookmark list listener. onBookUrl ignores its url, while onBookOpen closes the list dialog and
 * posts the open step to mainView with the chosen action and url. If mainView is null the dialog
 * still closes and the url is dropped.
 */
package com.mycompany.app.web;

import com.mycompany.app.dialog.DialogWebBookList;

class WebViewActivity$333 implements DialogWebBookList.BookListListener {
    public final WebViewActivity activity;

    public WebViewActivity$333(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onBookUrl(String url) {
    }

    @Override
    public final void onBookOpen(int action, String url) {
        int staticValue = WebViewActivity.sStaticValue;
        this.activity.closeBookListDialog();
        if (this.activity.mainView == null) {
        } else {
            this.activity.mainView.post(new WebViewActivity$333$1(this, url, action));
        }
    }
}

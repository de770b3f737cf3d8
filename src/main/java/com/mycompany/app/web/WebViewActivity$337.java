/*
 * List selection listener. It closes the list dialog, then posts the open step to mainView with
 * the item and mode. A null mainView drops the selection after the dialog closes, and onListClosed
 * does nothing.
 */
package com.mycompany.app.web;

import com.mycompany.app.dialog.DialogListBook;
import com.mycompany.app.main.MainItem;

class WebViewActivity$337 implements DialogListBook.ListBookListener {
    public final WebViewActivity activity;

    public WebViewActivity$337(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(int id, MainItem.ChildItem item, int mode) {
        int staticValue = WebViewActivity.sStaticValue;
        this.activity.closeListBookDialog();
        if (this.activity.mainView == null) {
        } else {
            this.activity.mainView.post(new WebViewActivity$337$1(this, mode, item));
        }
    }

    @Override
    public final void onListClosed() {
    }
}

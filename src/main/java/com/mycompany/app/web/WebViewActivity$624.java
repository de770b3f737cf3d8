package com.mycompany.app.web;

import com.mycompany.app.dialog.DialogDeleteBook;

/**
 * When deletion ends, closes the dialog first and then queues the page-button update. The start of
 * deletion needs no action.
 */
class WebViewActivity$624 implements DialogDeleteBook.DeleteBookListener {
    public final WebViewActivity activity;

    public WebViewActivity$624(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override // com.mycompany.app.dialog.DialogDeleteBook.DeleteBookListener
    public void onDeleteEnd() {
        activity.dismissDeleteBook();
        activity.runTask(new WebViewActivity$624$1(this));
    }

    @Override // com.mycompany.app.dialog.DialogDeleteBook.DeleteBookListener
    public void onDeleteStart() {
    }
}

package com.mycompany.app.web;

import android.content.DialogInterface;

/**
 * However the delete dialog is closed, it is released through dismissDeleteBook.
 */
class WebViewActivity$625 implements DialogInterface.OnDismissListener {
    public final WebViewActivity activity;

    public WebViewActivity$625(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public void onDismiss(DialogInterface dialogInterface) {
        activity.dismissDeleteBook();
    }
}

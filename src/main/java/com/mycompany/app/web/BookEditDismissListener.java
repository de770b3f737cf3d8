/*
 * When the bookmark edit dialog is dismissed, this dismisses the activity's stored dialog and
 * drops the reference.
 */
package com.mycompany.app.web;

import android.content.DialogInterface;

class BookEditDismissListener implements DialogInterface.OnDismissListener {

    public final WebViewActivity activity;

    public BookEditDismissListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        final int flag = WebViewActivity.stateFlag;
        WebViewActivity context = activity;
        // The null check makes a second callback do nothing once the field has been cleared.
        if (context.bookEditDialog != null) {
            context.bookEditDialog.dismiss();
            context.bookEditDialog = null;
        }
    }
}

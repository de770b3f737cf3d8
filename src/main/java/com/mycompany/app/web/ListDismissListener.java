/*
 * After the list dialog is dismissed, clears the activity's list dialog and refreshes the bottom
 * view if one exists. ListBookCallback also calls closeListDialog, before it opens an item.
 */
package com.mycompany.app.web;

import android.content.DialogInterface;

class ListDismissListener implements DialogInterface.OnDismissListener {

    public final WebViewActivity activity;

    public ListDismissListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        final int flag = WebViewActivity.stateFlag;
        WebViewActivity context = activity;
        context.closeListDialog();
        if (context.bottomView != null) {
            context.refreshBottomView();
        }
    }
}

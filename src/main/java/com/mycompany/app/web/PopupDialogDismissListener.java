/*
 * Dismissal hook that SnackbarListenerImpl attaches to the popup-link menu dialog. It hands all
 * cleanup to the activity's dismissPopupMenu.
 */
package com.mycompany.app.web;

import android.content.DialogInterface;

class PopupDialogDismissListener implements DialogInterface.OnDismissListener {

    public final WebViewActivity activity;

    public PopupDialogDismissListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        this.activity.dismissPopupMenu();
    }
}

/*
 * Dismissal hook for the desk-mode dialog. It calls dismissSetDesk, which DeskModeListener also
 * calls when a mode is chosen.
 */
package com.mycompany.app.web;

import android.content.DialogInterface;

class SetDeskDismissListener implements DialogInterface.OnDismissListener {

    public final WebViewActivity activity;

    public SetDeskDismissListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        this.activity.dismissSetDesk();
    }
}

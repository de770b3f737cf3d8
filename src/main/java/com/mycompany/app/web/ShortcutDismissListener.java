/*
 * When the shortcut dialog is dismissed, dismisses the activity's stored shortcut dialog and drops
 * the reference; the null check makes a second callback do nothing, as in BookEditDismissListener.
 */
package com.mycompany.app.web;

import android.content.DialogInterface;

class ShortcutDismissListener implements DialogInterface.OnDismissListener {

    public final WebViewActivity activity;

    public ShortcutDismissListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        final int flag = WebViewActivity.stateFlag;
        WebViewActivity context = activity;
        if (context.shortcutDialog != null) {
            context.shortcutDialog.dismiss();
            context.shortcutDialog = null;
        }
    }
}

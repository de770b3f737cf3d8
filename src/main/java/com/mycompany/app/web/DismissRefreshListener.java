/*
 * When its dialog is dismissed, clears the activity's edit dialog and calls updateHomeState with
 * true. HomeEditListener makes the same clearEditDialog call on confirm.
 */
package com.mycompany.app.web;

import android.content.DialogInterface;

class DismissRefreshListener implements DialogInterface.OnDismissListener {

    public final WebViewActivity activity;

    public DismissRefreshListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        final int flag = WebViewActivity.stateFlag;
        WebViewActivity context = activity;
        context.clearEditDialog();
        context.updateHomeState(true);
    }
}

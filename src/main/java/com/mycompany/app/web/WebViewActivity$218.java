/*
 * Dismiss handler of the script offer: closes the dialog and drops the pending address, so a later
 * offer starts from a new mScriptUrl.
 */
package com.mycompany.app.web;

import android.content.DialogInterface;

class WebViewActivity$218 implements DialogInterface.OnDismissListener {

    public final WebViewActivity activity;
    public WebViewActivity$218 (WebViewActivity context) {
        activity = context;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.closeScriptMsgDialog();
        activity.mScriptUrl = null;
    }
}

/*
 * Dismiss handler of the script update dialog: dismisses it if it is still held and clears the
 * field, so WebViewActivity$217 can open a new one later.
 */
package com.mycompany.app.web;

import android.content.DialogInterface;

class WebViewActivity$220 implements DialogInterface.OnDismissListener {

    public final WebViewActivity activity;
    public WebViewActivity$220 (WebViewActivity context) {
        activity = context;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (activity.updateScriptDialog != null) {
            activity.updateScriptDialog.dismiss();
            activity.updateScriptDialog = null;
        }
    }
}

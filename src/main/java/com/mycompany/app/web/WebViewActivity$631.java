/*
 * Cleans up after the IP dialog closes. viewIpHost is always cleared; the dialog is then dismissed
 * and its field cleared if it is still held.
 */
package com.mycompany.app.web;

import android.content.DialogInterface;

import com.mycompany.app.dialog.DialogViewIp;

class WebViewActivity$631 implements DialogInterface.OnDismissListener {
    public final WebViewActivity activity;

    public WebViewActivity$631(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public void onDismiss(DialogInterface dialogInterface) {
        WebViewActivity webViewActivity = activity;
        // The host is cleared before the null check, so it is reset even when the dialog field is
        // already null.
        webViewActivity.viewIpHost = null;
        DialogViewIp dialogViewIp = webViewActivity.viewIpDialog;
        if (dialogViewIp == null) {
            return;
        }
        dialogViewIp.dismiss();
        webViewActivity.viewIpDialog = null;
    }
}

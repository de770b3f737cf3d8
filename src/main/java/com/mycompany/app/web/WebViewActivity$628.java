/*
 * On bottom-dialog dismissal, runs dismissBottomDialog first and then applies pendingItem if one
 * is waiting, so the dialog is cleaned up before the item is handled.
 */
package com.mycompany.app.web;

import android.content.DialogInterface;

class WebViewActivity$628 implements DialogInterface.OnDismissListener {
    public final WebViewActivity activity;

    public WebViewActivity$628(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public void onDismiss(DialogInterface dialogInterface) {
        activity.dismissBottomDialog();
        WebViewActivity webViewActivity = activity;
        if (webViewActivity.pendingItem == null) {
            return;
        }
        webViewActivity.applyPendingItem();
    }
}

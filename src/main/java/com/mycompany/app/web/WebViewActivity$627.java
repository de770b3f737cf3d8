/*
 * Cleans up the memo-edit dialog when it is dismissed. If editMemoDialog is still set, the dialog
 * is dismissed and the field cleared, so the activity no longer holds it.
 */
package com.mycompany.app.web;

import android.content.DialogInterface;

import com.mycompany.app.dialog.DialogEditMemo;

class WebViewActivity$627 implements DialogInterface.OnDismissListener {
    public final WebViewActivity activity;

    public WebViewActivity$627(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public void onDismiss(DialogInterface dialogInterface) {
        WebViewActivity webViewActivity = activity;
        DialogEditMemo dialogEditMemo = webViewActivity.editMemoDialog;
        // A null field means cleanup has already happened, so further dismiss callbacks do
        // nothing.
        if (dialogEditMemo == null) {
            return;
        }
        dialogEditMemo.dismiss();
        webViewActivity.editMemoDialog = null;
    }
}

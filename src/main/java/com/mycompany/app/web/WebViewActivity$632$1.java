/*
 * Runnable that dismisses the confirm dialog held by the activity and clears confirmDialog. When
 * no dialog is held it returns at once, so a second run does nothing.
 */
package com.mycompany.app.web;

import com.mycompany.app.dialog.DialogConfirm;

class WebViewActivity$632$1 implements Runnable {
    public final WebViewActivity$632 listener;

    public WebViewActivity$632$1(WebViewActivity$632 listener) {
        this.listener = listener;
    }

    @Override // java.lang.Runnable
    public void run() {
        WebViewActivity webViewActivity = listener.activity;
        DialogConfirm dialogConfirm = webViewActivity.confirmDialog;
        if (dialogConfirm == null) {
            return;
        }
        dialogConfirm.dismiss();
        webViewActivity.confirmDialog = null;
    }
}

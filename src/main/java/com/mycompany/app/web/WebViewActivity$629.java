/*
 * When the bottom dialog is shown, applies any waiting pendingItem at once; $628 checks the same
 * field again when the dialog is dismissed.
 */
package com.mycompany.app.web;

import com.mycompany.app.view.MyDialogBottom;

class WebViewActivity$629 implements MyDialogBottom.UserShowListener {
    public final WebViewActivity activity;

    public WebViewActivity$629(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override // com.mycompany.app.view.MyDialogBottom.UserShowListener
    public void onShow() {
        WebViewActivity webViewActivity = activity;
        if (webViewActivity.pendingItem == null) {
            return;
        }
        webViewActivity.applyPendingItem();
    }
}

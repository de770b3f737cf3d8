/*
 * Runnable that ends an area-loading step on a DialogWebView by attaching a touch listener to its
 * web view, when both views exist.
 */
package com.mycompany.app.dialog;

import android.view.View;

class DialogWebView$52$1 implements Runnable {
    public final DialogWebView$52 dialog;

    public DialogWebView$52$1(DialogWebView$52 dialog) {
        this.dialog = dialog;
    }

    @Override // java.lang.Runnable
    public final void run() {
        DialogWebView dialogWebView = this.dialog.dialog;
        if (dialogWebView.webAreaView != null) {
            View webView = dialogWebView.webView;
            if (webView != null) {
                webView.setOnTouchListener(new DialogWebView$53(dialogWebView));
            }
        }
        // Cleared even when no listener was attached, so loading always ends.
        dialogWebView.areaLoading = false;
    }
}

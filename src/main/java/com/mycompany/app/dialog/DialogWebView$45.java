/*
 * Runnable that switches any pending translation control to mode 1 at once, then posts
 * DialogWebView$45$1 to the dialog's handler to attach it. Without a handler nothing is posted and
 * the pending fields stay set.
 */
package com.mycompany.app.dialog;

import com.mycompany.app.web.WebTransControl;

class DialogWebView$45 implements Runnable {
    public final DialogWebView webView;

    public DialogWebView$45(DialogWebView webView) {
        this.webView = webView;
    }

    @Override
    public final void run() {
        WebTransControl pendingControl = this.webView.pendingTransControl;
        if (pendingControl != null) {
            pendingControl.setMode(1);
        }
        if (this.webView.handler == null) {
            return;
        }
        this.webView.handler.post(new DialogWebView$45$1(this));
    }
}

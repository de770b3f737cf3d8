/*
 * Runnable that takes pendingMessage and clears it, then shows it as a toast only while the web
 * view exists, so the message is consumed either way.
 */
package com.mycompany.app.dialog;

import com.mycompany.app.main.MainUtil;

class DialogWebView$38 implements Runnable {
    public final DialogWebView dialog;

    public DialogWebView$38(DialogWebView dialogWebView) {
        this.dialog = dialogWebView;
    }

    @Override
    public final void run() {
        String str = this.dialog.pendingMessage;
        this.dialog.pendingMessage = null;
        if (this.dialog.webView != null) {
            MainUtil.showToast(this.dialog.context, str);
        }
    }
}

/*
 * Runnable that hands the dialog's web view to MainUtil.resetWebView and then clears the
 * titleNotified flag.
 */
package com.mycompany.app.dialog;

import com.mycompany.app.main.MainUtil;

class DialogWebView$29 implements Runnable {
    public final DialogWebView dialog;

    public DialogWebView$29(DialogWebView dialogWebView) {
        this.dialog = dialogWebView;
    }

    @Override
    public final void run() {
        MainUtil.resetWebView(this.dialog.webView);
        this.dialog.titleNotified = false;
    }
}

/*
 * Runnable that keeps a translation URL captured at creation and passes it, with the dialog's
 * current web view, to MainUtil.setTransLang.
 */
package com.mycompany.app.dialog;

import com.mycompany.app.main.MainUtil;

class DialogWebView$40 implements Runnable {
    public final DialogWebView dialog;
    public final String transUrl;

    public DialogWebView$40(DialogWebView dialogWebView, String transUrl) {
        this.dialog = dialogWebView;
        this.transUrl = transUrl;
    }

    @Override
    public final void run() {
        MainUtil.setTransLang(this.dialog.webView, this.transUrl);
    }
}

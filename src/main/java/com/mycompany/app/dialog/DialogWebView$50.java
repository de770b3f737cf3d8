/*
 * Notice callback for the language dialog: it closes that dialog first, then forwards the event to
 * the dialog's transNotiListener if one is still set.
 */
package com.mycompany.app.dialog;

class DialogWebView$50 implements DialogTransLang.TransNotiListener {
    public final DialogWebView webView;

    public DialogWebView$50(DialogWebView webView) {
        this.webView = webView;
    }

    @Override
    public void onTransNoti() {
        this.webView.dismissTransLang();
        if (this.webView.transNotiListener != null) {
            this.webView.transNotiListener.onTransNoti();
        }
    }
}

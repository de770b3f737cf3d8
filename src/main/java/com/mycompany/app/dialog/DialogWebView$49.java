/*
 * Receives the language picked in the language dialog, closes that dialog and the control, and
 * translates the page into that language.
 */
package com.mycompany.app.dialog;

import android.text.TextUtils;

class DialogWebView$49 implements DialogTransLang.TransLangListener {
    public final DialogWebView webView;

    public DialogWebView$49(DialogWebView webView) {
        this.webView = webView;
    }

    @Override
    public void onLangSelected(String s) {
        this.webView.dismissTransLang();
        this.webView.hideTransControl();
        // In state 3 the change is flagged, and a non-empty choice is also queued through runTask
        // to setTransLang (via $44) before translatePage runs.
        if (this.webView.transState == 3) {
            this.webView.isLangChanged = true;
            if (!TextUtils.isEmpty(s)) {
                this.webView.runTask(new DialogWebView$44(this.webView, s));
            }
        }
        this.webView.translatePage(s);
    }
}

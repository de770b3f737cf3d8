/*
 * Runnable that consumes transClassList and, when the web view exists and no transClass is set
 * yet, decodes it into transClass and applies it as the page language.
 */
package com.mycompany.app.dialog;

import android.text.TextUtils;

import com.mycompany.app.main.MainUtil;

class DialogWebView$39 implements Runnable {
    public final DialogWebView dialog;

    public DialogWebView$39(DialogWebView dialogWebView) {
        this.dialog = dialogWebView;
    }

    @Override
    public final void run() {
        String classList = this.dialog.transClassList;
        this.dialog.transClassList = null;
        if (!(this.dialog.webView == null || !TextUtils.isEmpty(this.dialog.transClass))) {
            this.dialog.transClass = MainUtil.parseJsString(classList);
            // Values of two characters or fewer are stored but not applied; for example "en" is
            // kept while setPageLang is skipped.
            if (this.dialog.transClass != null && this.dialog.transClass.length() > 2) {
                MainUtil.setPageLang(this.dialog.webView, this.dialog.transClass);
            }
        }
    }
}

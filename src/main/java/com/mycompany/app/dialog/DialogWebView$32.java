/*
 * Runnable that consumes the dialog's pending class list and, if no page language has been
 * detected yet, parses it and applies the result to the web view.
 */
package com.mycompany.app.dialog;

import android.text.TextUtils;

import com.mycompany.app.main.MainUtil;

class DialogWebView$32 implements Runnable {
    public final DialogWebView owner;

    public DialogWebView$32(DialogWebView owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        String classList = owner.transClassList;
        owner.transClassList = null;
        if (owner.webView == null) { return; }
        if (!TextUtils.isEmpty(owner.transClassDetect)) { return; }
        owner.transClassDetect = MainUtil.parseJsString(classList);
        // A result of two characters or fewer is still stored, so later runs stop at the emptiness
        // check above, but it is not applied.
        if (owner.transClassDetect != null && owner.transClassDetect.length() > 2) {
            MainUtil.setPageLang(owner.webView, owner.transClassDetect);
        }
    }
}

/*
 * Runnable that takes the dialog's pending translation list, clears the field, and hands it to
 * MainUtil.setTransList only while the web view still exists.
 */
package com.mycompany.app.dialog;

import com.mycompany.app.main.MainUtil;

class DialogWebView$31 implements Runnable {
    public final DialogWebView owner;

    public DialogWebView$31(DialogWebView owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        String transList = owner.transList;
        owner.transList = null;
        if (owner.webView == null) { return; }
        MainUtil.setTransList(owner.context, transList);
    }
}

/*
 * Reads the clipboard text into the dialog's clipText and, when it is non-empty, inserts it into
 * the dialog's web view.
 */
package com.mycompany.app.dialog;

import android.text.TextUtils;

import com.mycompany.app.main.MainUtil;

class TransClipRunnable implements Runnable {
    public final DialogViewTrans trans;

    public TransClipRunnable(DialogViewTrans dialogViewTrans) {
        this.trans = dialogViewTrans;
    }

    @Override
    public final void run() {
        DialogViewTrans dialogViewTrans = this.trans;
        // With no web view the clipboard is not read, and clipText keeps its old value.
        if (dialogViewTrans.webView != null) {
            dialogViewTrans.clipText = MainUtil.getClipText();
            if (!TextUtils.isEmpty(dialogViewTrans.clipText)) {
                MainUtil.insertText(dialogViewTrans.webView, dialogViewTrans.clipText, true);
            }
        }
    }
}

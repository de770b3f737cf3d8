/*
 * Handles a script result held in pendingText. Only while lastText is empty, it parses the
 * JavaScript string into lastText and, if the result is longer than two characters, passes it to
 * setPageLang.
 */
package com.mycompany.app.dialog;

import android.text.TextUtils;

import com.mycompany.app.main.MainUtil;

class TransScriptRunnable implements Runnable {
    public final DialogViewTrans trans;

    public TransScriptRunnable(DialogViewTrans dialogViewTrans) {
        this.trans = dialogViewTrans;
    }

    @Override
    public final void run() {
        DialogViewTrans dialogViewTrans = this.trans;
        String text = dialogViewTrans.pendingText;
        dialogViewTrans.pendingText = null;
        // Once lastText is non-empty, later results are cleared and ignored.
        if (dialogViewTrans.webView != null && TextUtils.isEmpty(dialogViewTrans.lastText)) {
            dialogViewTrans.lastText = MainUtil.parseJsString(text);
            // A result of two characters or fewer stays in lastText and blocks later results, but
            // it is not applied.
            if (dialogViewTrans.lastText == null || dialogViewTrans.lastText.length() <= 2) {
                return;
            }
            MainUtil.setPageLang(dialogViewTrans.webView, dialogViewTrans.lastText);
        }
    }
}

/*
 * Runnable that builds the translation script and runs it in the dialog's web view. In full-text
 * mode the shared script is used as is; otherwise the prefix for transClass is inserted at its
 * start.
 */
package com.mycompany.app.dialog;

import android.text.TextUtils;

import com.mycompany.app.main.MainUtil;

class DialogWebView$36 implements Runnable {
    public final DialogWebView dialog;
    public final boolean isFullText;

    public DialogWebView$36(DialogWebView dialogWebView, boolean fullText) {
        this.dialog = dialogWebView;
        this.isFullText = fullText;
    }

    @Override
    public final void run() {
        StringBuilder builder = MainUtil.getTransScript();
        String script = null;
        if (builder != null) {
            if (this.isFullText) {
                script = builder.toString();
            } else {
                String prefix = MainUtil.getTransPrefix(this.dialog.transClass);
                // An empty prefix or a null builder leaves script null, so runJs receives null
                // instead of an unprefixed script.
                if (!TextUtils.isEmpty(prefix)) {
                    builder.insert(0, prefix);
                    script = builder.toString();
                }
            }
        }
        MainUtil.runJs(this.dialog.webView, script, true);
    }
}

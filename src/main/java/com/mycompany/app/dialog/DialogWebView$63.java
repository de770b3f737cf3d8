/*
 * Apply callback of the area edit dialog. An empty rule does nothing; otherwise the rule is added
 * for the host to webClean when webClean exists, and the script is run on the page.
 */
package com.mycompany.app.dialog;

import android.text.TextUtils;

import com.mycompany.app.main.MainUtil;

class DialogWebView$63 implements DialogEditArea.EditAreaListener {
    public final DialogWebView webView;

    public DialogWebView$63(DialogWebView webView) {
        this.webView = webView;
    }

    @Override
    public void onApply(String host, String rule, String script) {
        if (TextUtils.isEmpty(rule)) {
            return;
        }
        if (this.webView.webClean != null) {
            this.webView.webClean.addRule(host, rule);
        }
        MainUtil.runJs(this.webView.webView, script, true);
    }
}

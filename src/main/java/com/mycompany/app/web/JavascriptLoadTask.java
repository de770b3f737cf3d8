/*
 * Takes the queued pendingScript, strips its "javascript:" prefix and runs the remaining code in
 * the web view.
 */
package com.mycompany.app.web;

import com.mycompany.app.main.MainUtil;

class JavascriptLoadTask implements Runnable {
    public final WebViewActivity activity;

    public JavascriptLoadTask(WebViewActivity webViewActivity) {
        this.activity = webViewActivity;
    }

    @Override
    public final void run() {
        String script = this.activity.pendingScript;
        // Cleared before the null check, so a script queued while webView is null is dropped.
        this.activity.pendingScript = null;
        if (this.activity.webView == null) {
            return;
        }
        String code = null;
        if (script != null) {
            String trim = script.trim();
            // "javascript:" has 11 characters, so a length of at least 12 means a non-empty body;
            // "javascript:a" gives code "a". Otherwise code stays null and is passed on as null.
            if (!(trim.length() < 12 || !trim.startsWith("javascript:"))) {
                code = trim.substring("javascript:".length());
            }
        }
        MainUtil.runJs(this.activity.webView, code, true);
    }
}

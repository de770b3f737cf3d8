/*
 * Runs the script held in mScriptCode in the web view, clearing the field first so each script
 * runs at most once.
 */
package com.mycompany.app.web;

import com.mycompany.app.main.MainUtil;

class WebViewActivity$223 implements Runnable {

    public final WebViewActivity activity;
    public WebViewActivity$223 (WebViewActivity context) {
        activity = context;
    }

    @Override
    public void run() {
        String uri = activity.mScriptCode;
        String script = null;
        activity.mScriptCode = null;
        if (activity.webView == null) {
            return;
        }
        if (uri != null) {
            String trimmed = uri.trim();
            // substring(11) strips the "javascript:" prefix, so "javascript:alert(1)" gives
            // "alert(1)". Input that fails this check leaves script null when runJs is called.
            if (trimmed != null && trimmed.length() >= 12 && trimmed.startsWith("javascript:")) {
                script = trimmed.substring(11);
            }
        }
        MainUtil.runJs(activity.webView, script, true);
    }
}

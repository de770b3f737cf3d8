/*
 * Runs on the current web view. It applies text-to-speech when PrefTts.ttsMode is non-zero. It
 * then restores the saved scroll position, unless skipRestorePos is set or PrefWeb.restorePos is
 * off.
 */
package com.mycompany.app.web;

import com.mycompany.app.main.MainUtil;
import com.mycompany.app.pref.PrefTts;
import com.mycompany.app.pref.PrefWeb;

class WebViewActivity$63 implements Runnable {
    public final WebViewActivity activity;

    public WebViewActivity$63(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public void run() {
        WebNestView webNestView = activity.webView;
        if (webNestView == null) {
            return;
        }
        if (PrefTts.ttsMode != 0) {
            MainUtil.applyTts(webNestView);
        }
        WebViewActivity webViewActivity = activity;
        if (!webViewActivity.skipRestorePos && PrefWeb.restorePos) {
            // webView is read again from the activity here, so it is checked for null again
            // instead of reusing the earlier local.
            WebNestView webNestView2 = webViewActivity.webView;
            if (webNestView2 != null) {
                webNestView2.restorePosition(webViewActivity.savedPosX, webViewActivity.savedPosY, true);
            }
        }
    }
}

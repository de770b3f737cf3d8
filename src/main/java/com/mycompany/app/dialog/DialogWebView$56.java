package com.mycompany.app.dialog;

import android.text.TextUtils;

import com.mycompany.app.main.MainUtil;

/**
 * Injects the area init script while the area is open. The touch hook is then installed through a
 * post on contentLayout.
 */
class DialogWebView$56 implements Runnable {
    public final DialogWebView webView;

    public DialogWebView$56(DialogWebView webView) {
        this.webView = webView;
    }

    @Override
    public final void run() {
        if (this.webView.webAreaView != null) {
            String s = MainUtil.getAreaInitScript(false);
            // webAreaView is checked again because the area may close while the script is fetched.
            if (!TextUtils.isEmpty(s) && this.webView.webAreaView != null) {
                MainUtil.runJs(this.webView.webView, s, true);
            }
        }
        if (this.webView.contentLayout == null) {
            return;
        }
        this.webView.contentLayout.post(new DialogWebView$56$1(this));
    }
}

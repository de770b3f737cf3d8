package com.mycompany.app.dialog;

import android.text.TextUtils;

import com.mycompany.app.main.MainUtil;

/**
 * Injects the area init script while the area is open. The touch hook is then installed through a
 * post on mainLayout.
 */
class DialogWebView$56 implements Runnable {
    public final DialogWebView webView;

    public DialogWebView$56(DialogWebView webView) {
        this.webView = webView;
    }

    @Override
    public final void run() {
        if (this.webView.areaView != null) {
            String s = MainUtil.getAreaInitScript(false);
            // areaView is checked again because the area may close while the script is fetched.
            if (!TextUtils.isEmpty(s) && this.webView.areaView != null) {
                MainUtil.runJs(this.webView.webNestView, s, true);
            }
        }
        if (this.webView.mainLayout == null) {
            return;
        }
        this.webView.mainLayout.post(new DialogWebView$56$1(this));
    }
}

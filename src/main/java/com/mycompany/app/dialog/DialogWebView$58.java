/*
 * Delayed follow-up from $57: it runs the area touch script on the page only if the area is still
 * open and no new touch has begun. The script is fetched from MainUtil once and cached on the
 * dialog. An empty result skips this run, and the fetch is tried again next time.
 */
package com.mycompany.app.dialog;

import android.text.TextUtils;

import com.mycompany.app.main.MainUtil;

class DialogWebView$58 implements Runnable {
    public final DialogWebView webView;

    public DialogWebView$58(DialogWebView webView) {
        this.webView = webView;
    }

    @Override
    public final void run() {
        if (this.webView.webAreaView == null) {
            return;
        }
        if (this.webView.isAreaTouching) {
            return;
        }
        if (TextUtils.isEmpty(this.webView.areaTouchScript)) {
            this.webView.areaTouchScript = MainUtil.getAreaTouchScript();
            if (TextUtils.isEmpty(this.webView.areaTouchScript)) {
                return;
            }
        }
        MainUtil.runJs(this.webView.webView, this.webView.areaTouchScript, true);
    }
}

/*
 * Takes the text value left pending on the owning web view, clears it, and opens a fresh edit-area
 * dialog for the parsed text, or shows a toast when the text is empty or missing.
 */
package com.mycompany.app.dialog;

import android.text.TextUtils;

import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;

// 익명 클래스
class DialogWebView$48$1 implements Runnable {
    public DialogWebView$48$1(DialogWebView$48 callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        String values = this.callback.webView.transClass;
        // Cleared before the checks below, so each stored value is used at most once, even when
        // this returns early.
        this.callback.webView.transClass = null;
        if (this.callback.webView.mainActivity == null || this.callback.webView.hasOverlay()) {
            return;
        }
        String target = null;
        if(!TextUtils.isEmpty(values))
            target = MainUtil.trimText(MainUtil.parseJsString(values));

        // The literal strings "null" and "undefined" count as no text.
        if (TextUtils.isEmpty(target) || "null".equals(target) ||
                "undefined".equals(target)) {
            target = null;
        }

        if (TextUtils.isEmpty(target)) {
            MainUtil.showToast(this.callback.webView.context, R.string.backup_target);
            return;
        }
        // The previous dialog is dismissed first, so only one edit area stays open.
        if (this.callback.webView.editArea != null) {
            this.callback.webView.editArea.dismiss();
            this.callback.webView.editArea = null;
        }
        // Auto start needs both a status of 3 and the flag.
        boolean autoStart = this.callback.webView.transStatus == 3 &&
                this.callback.webView.transAutoStart;
        this.callback.webView.editArea = new DialogEditArea(this.callback.webView.mainActivity, this.callback.webView.pageUrl,
                this.callback.webView.pageDomain, target, autoStart, new DialogWebView$52(this.callback.webView));
        this.callback.webView.editArea.setOnDismissListener(new DialogWebView$53(this.callback.webView));
    }

    public final DialogWebView$48 callback;
}

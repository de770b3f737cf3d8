/*
 * Uses the pending translation text and language once and opens a translation dialog for them.
 * clearTrans runs at the end on every path.
 */
package com.mycompany.app.web;

import android.text.TextUtils;

import com.mycompany.app.dialog.DialogViewTrans;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;

class WebViewActivity$639 implements Runnable {
    public final WebViewActivity activity;

    public WebViewActivity$639(WebViewActivity webViewActivity) {
        this.activity = webViewActivity;
    }

    @Override
    public final void run() {
        String text = this.activity.mTransText;
        String lang = this.activity.transLang;
        // Both fields are cleared before any check, so a skipped request is dropped and not
        // retried.
        this.activity.mTransText = null;
        this.activity.transLang = null;
        // Nothing is shown while the WebView is gone or the activity is paused.
        if (this.activity.webView != null && !this.activity.mIsPaused) {
            if (!this.activity.isDialogShown()) {
                if (this.activity.transDialog != null) {
                    this.activity.transDialog.dismiss();
                    this.activity.transDialog = null;
                }
                // An empty string, or a JS result of just two quote marks, counts as no selection
                // and shows a toast.
                if (TextUtils.isEmpty(text) || text.equals("\"\"")) {
                    MainUtil.showToast(this.activity, R.string.empty);
                } else {
                    this.activity.closePopups();
                    this.activity.transDialog = new DialogViewTrans(this.activity, text, lang, this.activity.transMode);
                    this.activity.transDialog.setOnDismissListener(new WebViewActivity$397(this.activity));
                }
            }
        }
        this.activity.clearTrans();
    }
}

package com.mycompany.app.web;

import android.text.TextUtils;

import com.mycompany.app.dialog.DialogViewTrans;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;

class WebViewActivity$639 implements Runnable {
    public final WebViewActivity this$0;

    public WebViewActivity$639(WebViewActivity webViewActivity) {
        this.this$0 = webViewActivity;
    }

    @Override
    public final void run() {
        // Text and language are taken and cleared first, so a pending request is consumed exactly
        // once, even when no dialog opens.
        String text = this.this$0.mTransText;
        String lang = this.this$0.transLang;
        this.this$0.mTransText = null;
        this.this$0.transLang = null;
        if (this.this$0.webView != null && !this.this$0.mIsPaused) {
            if (!this.this$0.isDialogShown()) {
                if (this.this$0.transDialog != null) {
                    this.this$0.transDialog.dismiss();
                    this.this$0.transDialog = null;
                }
                // Both an empty value and a quoted empty string ("") count as no selection and
                // show a toast instead of a dialog.
                if (TextUtils.isEmpty(text) || text.equals("\"\"")) {
                    MainUtil.showToast(this.this$0, R.string.empty);
                } else {
                    this.this$0.closePopups();
                    this.this$0.transDialog = new DialogViewTrans(this.this$0, text, lang, this.this$0.transMode);
                    this.this$0.transDialog.setOnDismissListener(new WebViewActivity$397(this.this$0));
                }
            }
        }
        // Runs on every path, including when the view is gone, paused, or another dialog is shown.
        this.this$0.clearTrans();
    }
}

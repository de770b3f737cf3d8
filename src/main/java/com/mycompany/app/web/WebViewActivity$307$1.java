package com.mycompany.app.web;

import android.text.TextUtils;

import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;

class WebViewActivity$307$1 implements Runnable {
    public final WebViewActivity$307 parent;
    public final String value;

    @Override // java.lang.Runnable
    public final void run() {
        WebViewActivity webViewActivity = this.parent.activity;
        String text = this.value;
        // Null or empty clipboard text only shows a toast and leaves the address field alone.
        if (TextUtils.isEmpty(text)) {
            MainUtil.showToast(webViewActivity, R.string.empty);
            return;
        }
        // mPasteText is set only while showEditBar(true) runs and is cleared right after, so later
        // calls never see this text.
        webViewActivity.mPasteText = text;
        webViewActivity.showEditBar(true);
        webViewActivity.mPasteText = null;
    }

    public WebViewActivity$307$1(WebViewActivity$307 parent, String value) {
        this.parent = parent;
        this.value = value;
    }
}

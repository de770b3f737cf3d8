package com.mycompany.app.web;

import android.text.TextUtils;

import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;

/**
 * Runs on the main view with the clipboard text read in $519.
 */
class WebViewActivity$519$1 implements Runnable {
    public final WebViewActivity$519 parent;
    public final String data;

    public WebViewActivity$519$1(WebViewActivity$519 parent, String data) {
        this.parent = parent;
        this.data = data;
    }

    @Override
    public final void run() {
        // Null or empty text shows a toast and leaves the menu open; otherwise the menu closes
        // before searching.
        if (TextUtils.isEmpty(this.data)) {
            MainUtil.showToast(this.parent.activity, R.string.empty);
            return;
        }
        this.parent.activity.closeMainMenu();
        this.parent.activity.searchText(this.data, null);
    }
}

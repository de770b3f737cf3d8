/*
 * Runnable whose only work is showing the deleted toast on the activity held by its
 * WebViewActivity$311 parent.
 */
package com.mycompany.app.web;

import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;

class WebViewActivity$311$1 implements Runnable {
    public final WebViewActivity$311 parent;

    public WebViewActivity$311$1(WebViewActivity$311 parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        MainUtil.showToast(this.parent.activity, R.string.deleted);
    }
}

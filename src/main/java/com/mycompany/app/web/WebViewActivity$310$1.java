/*
 * Runnable that acts on a string result captured from WebViewActivity$310, using the activity that
 * parent holds.
 */
package com.mycompany.app.web;

import android.text.TextUtils;

import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;

class WebViewActivity$310$1 implements Runnable {
    public final WebViewActivity$310 parent;
    public final String ret;

    public WebViewActivity$310$1(WebViewActivity$310 parent, String ret) {
        this.parent = parent;
        this.ret = ret;
    }

    @Override
    public final void run() {
        // TextUtils.isEmpty is true for both null and zero-length strings, so either case shows
        // the empty toast and nothing is loaded.
        if (TextUtils.isEmpty(this.ret)) {
            MainUtil.showToast(this.parent.activity, R.string.empty);
        } else {
            this.parent.activity.loadInputUrl(this.ret, null);
        }
    }
}

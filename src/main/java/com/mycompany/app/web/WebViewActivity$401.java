/*
 * Shows the text waiting in mToastText as a toast. The field is cleared before the check, so each
 * text is used at most once, and it is dropped if the web view is gone.
 */
package com.mycompany.app.web;

import com.mycompany.app.main.MainUtil;

class WebViewActivity$401 implements Runnable
{
    public final WebViewActivity activity;

    public WebViewActivity$401(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        final String text = this.activity.mToastText;
        this.activity.mToastText = null;
        if (this.activity.webView == null) {
            return;
        }
        MainUtil.showToast(this.activity.context, text);
    }
}

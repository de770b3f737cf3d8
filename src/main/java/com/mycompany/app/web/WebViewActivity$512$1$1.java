package com.mycompany.app.web;

import com.mycompany.app.main.MainUtil;

/**
 * Third cleanup step: resets data, then waits until the activity is ready before running $513.
 */
class WebViewActivity$512$1$1 implements Runnable {
    public final WebViewActivity$512$1 parent;

    public WebViewActivity$512$1$1(WebViewActivity$512$1 aThis) {
        this.parent = aThis;
    }

    @Override
    public final void run() {
        MainUtil.resetData(this.parent.parent.activity.context);
        WebViewActivity webViewActivity = this.parent.parent.activity;
        webViewActivity.runWhenReady(new WebViewActivity$513(webViewActivity));
    }
}

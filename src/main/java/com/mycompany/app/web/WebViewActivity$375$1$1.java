/*
 * Stores the available memory in the activity's scrollMemory, which the cover step uses to cap the
 * snapshot height. It then posts that cover step to the main handler, and nothing follows if there
 * is no handler.
 */
package com.mycompany.app.web;

import com.mycompany.app.main.MainUtil;

class WebViewActivity$375$1$1 implements Runnable {
    public final WebViewActivity$375$1 outer;

    public WebViewActivity$375$1$1(WebViewActivity$375$1 outer) {
        this.outer = outer;
    }

    @Override
    public final void run() {
        WebViewActivity webViewActivity = this.outer.outer.activity;
        webViewActivity.scrollMemory = MainUtil.getAvailMemory(webViewActivity.context);
        if (this.outer.outer.activity.mainHandler != null) {
            this.outer.outer.activity.mainHandler.post(new WebViewActivity$375$1$1$1(this));
        }
    }
}

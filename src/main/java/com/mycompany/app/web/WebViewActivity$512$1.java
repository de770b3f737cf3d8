package com.mycompany.app.web;

import com.mycompany.app.main.MainUtil;

/**
 * Second cleanup step: clears data, then posts the reset step; with no handler the chain stops.
 */
class WebViewActivity$512$1 implements Runnable {
    public final WebViewActivity$512 parent;

    public WebViewActivity$512$1(WebViewActivity$512 aThis) {
        this.parent = aThis;
    }

    @Override
    public final void run() {
        MainUtil.clearWebData(this.parent.activity.context);
        if (this.parent.activity.mainHandler == null) {
            return;
        }
        this.parent.activity.mainHandler.post(new WebViewActivity$512$1$1(this));
    }
}

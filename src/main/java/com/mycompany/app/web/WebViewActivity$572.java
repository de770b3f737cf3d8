package com.mycompany.app.web;

/**
 * Runnable that calls startClean on webClean with the stored flag as the second argument and false
 * as the third. It does nothing when webClean is null.
 */
class WebViewActivity$572 implements Runnable {
    public final WebViewActivity activity;
    public final boolean flag;

    public WebViewActivity$572(WebViewActivity activity, boolean flag) {
        this.activity = activity;
        this.flag = flag;
    }

    @Override
    public final void run() {
        if (this.activity.webClean != null) {
            this.activity.webClean.startClean(this.activity.context, this.flag, false);
        }
    }
}

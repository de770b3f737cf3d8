/*
 * Applies the activity's current status and navigation bar colors to the window, using two flags
 * captured when the task was built.
 */
package com.mycompany.app.web;

import com.mycompany.app.main.MainUtil;

class WebViewActivity$65 implements Runnable {
    public final WebViewActivity this$0;
    public final boolean val$isBarHide;
    public final boolean val$isNaviBar;

    /**
     * The flags are fixed at construction, so a later change needs a new task.
     */
    public WebViewActivity$65(WebViewActivity webViewActivity, boolean z, boolean z2) {
        this.this$0 = webViewActivity;
        this.val$isBarHide = z;
        this.val$isNaviBar = z2;
    }

    @Override
    public final void run() {
        MainUtil.setSystemBars(this.this$0.getWindow(), this.this$0.getStatusColor(), this.this$0.getNaviColor(), this.val$isBarHide, this.val$isNaviBar);
    }
}

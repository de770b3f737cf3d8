/*
 * Runs after a page reset on the coordinator. When pendingCode is 1234 it reapplies the current
 * page, and on large screens it also resets the page's shortcut mode if isShortcut differs from
 * lastShortcut. The toolbar and status are refreshed in every case.
 */
package com.mycompany.app.web;

import com.mycompany.app.main.MainUtil;

class WebViewActivity$200$1 implements Runnable {
    public final WebViewActivity$200 outer;

    public WebViewActivity$200$1(WebViewActivity$200 outer) {
        this.outer = outer;
    }

    @Override
    public final void run() {
        if (this.outer.activity.pendingCode == 1234) {
            int page = this.outer.activity.getCurrentPage();
            this.outer.activity.setCurrentPage(page, this.outer.activity.getPageView());
            if (MainUtil.isLargeScreen() && this.outer.activity.lastShortcut != this.outer.activity.isShortcut) {
                this.outer.activity.setPageShortcut(page, this.outer.activity.getShortcutMode());
            }
        }
        this.outer.activity.updateToolbar();
        this.outer.activity.updateStatus();
    }
}

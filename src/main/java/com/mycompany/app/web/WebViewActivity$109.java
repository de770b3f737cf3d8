/*
 * Last step of the new-tab chain. It rebuilds the tab bar from the tab list, current index, secret
 * mode and the step7 colors, and removes the old page unless its view was detached. Finally it
 * clears tabChanging and newTabRunning.
 */
package com.mycompany.app.web;

class WebViewActivity$109 implements Runnable {
    public final WebViewActivity activity;

    public WebViewActivity$109(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        int backColor = this.activity.step7BackColor;
        int textColor = this.activity.step7TextColor;
        // The tab bar is refreshed only when both the adapter and the list exist; the flags below
        // are cleared either way.
        if (this.activity.tabBarAdapter != null && this.activity.tabList != null) {
            this.activity.tabBarAdapter.setTabList(this.activity.tabList, this.activity.tabIndex, this.activity.secretMode, backColor, textColor, true);
            this.activity.setTabBarColors(backColor, textColor);
        }

        // When the first step detached the old view, removeOldPage is skipped.
        if (!this.activity.oldViewDetached) {
            if (this.activity.webFrame != null) {
                this.activity.webFrame.removeOldPage();
            }
        }

        this.activity.tabChanging = false;
        this.activity.newTabRunning = false;
    }
}

/*
 * Takes blockCheckUrl and clears it, then either shows the popup-block prompt for it with no
 * referer or opens it directly in a new tab.
 */
package com.mycompany.app.web;

class WebViewActivity$303$1 implements Runnable {
    public final WebViewActivity$303 owner;
    public final boolean showDialog;

    public WebViewActivity$303$1(WebViewActivity$303 owner, boolean showDialog) {
        this.owner = owner;
        this.showDialog = showDialog;
    }

    @Override  // java.lang.Runnable
    public final void run() {
        String url = this.owner.activity.blockCheckUrl;
        this.owner.activity.blockCheckUrl = null;
        if (this.showDialog) {
            this.owner.activity.showPopupBlock(url, null);
            return;
        }
        // The flag is set only around this addNewTab call, so just this tab skips the popup check.
        this.owner.activity.skipPopupCheck = true;
        this.owner.activity.addNewTab(null, url, false, null);
        this.owner.activity.skipPopupCheck = false;
    }
}

/*
 * Runnable that records the current view width as applied, then runs a script that sets the page
 * body width in pixels to the visual viewport width, falling back to window.innerWidth when
 * visualViewport is undefined.
 */
package com.mycompany.app.web;

import com.mycompany.app.main.MainUtil;

class WebViewActivity$LocalWebViewClient$6 implements Runnable {
    public final WebViewActivity.LocalWebViewClient parent;

    public WebViewActivity$LocalWebViewClient$6(WebViewActivity.LocalWebViewClient localWebViewClient) {
        this.parent = localWebViewClient;
    }

    @Override
    public final void run() {
        this.parent.activity.appliedWidth = this.parent.activity.viewWidth;
        MainUtil.runJs(this.parent.activity.webView, "document.body.style.width=(window.visualViewport!=undefined?window.visualViewport.width:window.innerWidth)+'px';", false);
        // widthChanging is cleared only after the script has been issued.
        this.parent.activity.widthChanging = false;
    }
}

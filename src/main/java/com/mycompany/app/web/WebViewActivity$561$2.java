/*
 * Runnable that asks the owning activity to show its dark guide through showDarkGuide.
 */
package com.mycompany.app.web;

class WebViewActivity$561$2 implements Runnable {
    public final WebViewActivity$561 outer;

    public WebViewActivity$561$2(WebViewActivity$561 webViewActivity$561) {
        this.outer = webViewActivity$561;
    }

    @Override
    public final void run() {
        int i = WebViewActivity.loadMarker;
        this.outer.activity.showDarkGuide();
    }
}

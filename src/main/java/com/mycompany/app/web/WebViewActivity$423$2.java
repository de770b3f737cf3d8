/*
 * Dismisses the popup dialog on a later main-thread message; WebViewActivity$423 posts it after
 * allowing the site.
 */
package com.mycompany.app.web;

class WebViewActivity$423$2 implements Runnable {
    public final WebViewActivity$423 outer;

    public WebViewActivity$423$2(WebViewActivity$423 outer) {
        this.outer = outer;
    }

    @Override
    public final void run() {
        this.outer.activity.dismissPopupDialog();
    }
}

/*
 * Second step of the vertical slide from WebViewActivity$144: moves to tabFrame.getTabY() with
 * true, and does nothing while tabFrame is null.
 */
package com.mycompany.app.web;

class WebViewActivity$144$1 implements Runnable {
    public final WebViewActivity$144 owner;

    public WebViewActivity$144$1(WebViewActivity$144 owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        if (this.owner.activity.tabFrame == null) {
            return;
        }
        this.owner.activity.slideY(this.owner.activity.tabFrame.getTabY(), true);
    }
}

/*
 * Ends the commit-pending-list flow with finishTabTask after the tab view switch.
 */
package com.mycompany.app.web;

class WebViewActivity$134$1$2$1 implements Runnable {
    public final WebViewActivity$134$1$2 owner;

    public WebViewActivity$134$1$2$1(WebViewActivity$134$1$2 owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        this.owner.owner.owner.activity.finishTabTask();
    }
}

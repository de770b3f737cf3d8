/*
 * Ends the clear-all-tabs flow by calling finishTabTask after the new tab has been added.
 */
package com.mycompany.app.web;

class WebViewActivity$136$1$1 implements Runnable {
    public final WebViewActivity$136$1 owner;

    public WebViewActivity$136$1$1(WebViewActivity$136$1 owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        this.owner.owner.activity.finishTabTask();
    }
}
